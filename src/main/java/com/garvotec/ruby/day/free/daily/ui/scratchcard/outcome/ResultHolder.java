/*
 * Wraps one CardResult given at construction and has no setter, so the held reference cannot be
 * replaced afterwards.
 */
package com.garvotec.ruby.day.free.daily.ui.scratchcard.outcome;

import com.garvotec.ruby.day.free.daily.ui.scratchcard.model.CardResult;

public class ResultHolder {

    private CardResult result;

    public ResultHolder(CardResult result){
        this.result = result;
    }

    public CardResult getResult() {
        return result;
    }
}
