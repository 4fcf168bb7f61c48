/*
 * Sends slot-page analytics events through StatisticalManager with the application context, with
 * one method per user action. Each method reports only when the router value is 2 and does nothing
 * for any other value. Exit clicks are also dropped once CacheStore says the start was counted,
 * and day clicks are sent only on the day of install.
 */
package com.garvotec.ruby.day.free.daily.base.common.helper;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.utils.DateUtils;

public class SlotsStatistics {

    public static void  logPageShow(int router){
        // Router 2 is the only case that sends; every other value falls to the empty default.
        switch (router){
            case 2:
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),"slots_page_show");
                break;
            default:
                break;
        }
    }

    public static void  logPageButtonClick(int router){
        switch (router){
            case 2:
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),"slots_page_button_click");
                break;
            default:
                break;
        }
    }

    public static void  logFreeButtonClick(int router){
        switch (router){
            case 2:
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),"slots_page_freebutton_click");
                break;
            default:
                break;
        }
    }

    public static void logFreeVideoSuccess(int router){
        switch (router){
            case 2:
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),"slots_page_freebutton_videosuccess");
                break;
            default:
                break;
        }
    }

    public static void logExitClick(int router){
        // Once CacheStore reports the start as counted, exit clicks are no longer sent for any
        // router.
        if(CacheStore.isStartCounted()){
            return;
        }
        switch (router){
            case 2:
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),"slots_exit_click");
                break;
            default:
                break;
        }
    }

    public static void logDayClick(int router){
        // Compares the stored install time with now through DateUtils.isSameDay. A click later on
        // the install day is sent, and a click on any later day is not.
        if(!DateUtils.isSameDay(CacheStore.getInstallTime(),System.currentTimeMillis())){
            return;
        }
        switch (router){
            case 2:
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),"slots_day_click");
                break;
            default:
                break;
        }
    }



}
