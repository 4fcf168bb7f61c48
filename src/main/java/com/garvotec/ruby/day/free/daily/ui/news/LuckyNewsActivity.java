/*
 * Fetches promoted documents for the device's country and parses the JSON response by hand into
 * PromotedDocument objects. It then lists them in a RecyclerView whose rows open the click URL in
 * WebViewActivity for a result. A row tap stamps lastAdClickTime, and onActivityResult uses that
 * stamp, the stored show count and the stored coin total to decide whether to add coins to
 * coinsEarned. The running total goes back to the caller as the "totalCoins" extra, from the close
 * icon or from finishWithResult. The tip line at the top gets a coin image span after its text.
 */
package com.garvotec.ruby.day.free.daily.ui.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.ads.mobitech.AdServiceFactory;
import com.garvotec.ruby.day.free.daily.ads.mobitech.bean.DocumentThumbnail;
import com.garvotec.ruby.day.free.daily.ads.mobitech.bean.PromotedDocument;
import com.garvotec.ruby.day.free.daily.base.BaseActivity;
import com.garvotec.ruby.day.free.daily.base.common.web.WebViewActivity;
import com.garvotec.ruby.day.free.daily.databinding.NewsBinding;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.network.observer.ErrorHandlingObserver;
import com.garvotec.ruby.day.free.daily.utils.DateUtils;
import com.garvotec.ruby.day.free.daily.utils.LocationUtils;
import com.garvotec.ruby.day.free.daily.widget.CoinSpan;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LuckyNewsActivity extends BaseActivity<NewsBinding> {

    /**
     * Wall-clock time of the latest row tap, checked in onActivityResult. It starts at 0, so
     * before any tap the five-second gap check always passes.
     */
    private long lastAdClickTime;
    /**
     * Coins granted during this visit only; this class never writes them to CacheStore, it just
     * returns them in the result Intent.
     */
    private int coinsEarned;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lucky_news;
    }

    @Override
    protected void initView() {
        initStatusBar();

        // Builds the same "totalCoins" result as finishWithResult before finishing, so leaving
        // through the icon also hands back the coins earned.
        binding.closeNewsIcon.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("totalCoins", coinsEarned);
            setResult(RESULT_OK, intent);
            finish();
        });

        binding.newsTipsText.setText(buildRewardTips(getApplicationContext()));

    }

    @Override
    protected void initData() {
        // The request runs on the io scheduler and is observed on the main thread, because both
        // callbacks touch views through binding.
        AdServiceFactory.createApiService()
                .getPromotedAds("promoted", LocationUtils.getCountryCode(this), "5")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingObserver() {
                    @Override
                    public void handleError() {
                        // On failure the spinner is replaced by the error text and the list stays
                        // empty.
                        binding.loadingProgress.setVisibility(View.GONE);
                        binding.errorText.setVisibility(View.VISIBLE);
                    }

                    public void handleResponse(ResponseBody responseBody) {
                        // Reads the whole body into a String with the platform default charset. A
                        // null list from parseAds or an empty list shows nothing, and an
                        // IOException is dropped. Neither case shows the error text.
                        if (responseBody != null) {
                            try {
                                String string = new String(responseBody.bytes());
                                ArrayList<PromotedDocument> promotedDocuments = parseAds(string);
                                if (promotedDocuments != null && promotedDocuments.size() > 0) {
                                    showAds(promotedDocuments);
                                }
                            } catch (IOException ignored) {
                            }
                        }

                        // Runs after the try block, so the spinner hides even when no ads were
                        // shown.
                        binding.loadingProgress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The observer passes an untyped Object, so the value is cast to
                        // ResponseBody here; a value of any other type would throw
                        // ClassCastException.
                        handleResponse((ResponseBody) o);
                    }

                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Fires for every returning activity, not only WebViewActivity, because requestCode is not
        // checked.
        long clickTimeGap = System.currentTimeMillis() - lastAdClickTime;
        int showCount = CacheStore.getLuckyNewsShowCount();
        // All three conditions must hold: at least 5000 ms since the last row tap, the last stored
        // entry time on the same day as now, and a stored show count of at most 10. From a count
        // of 0 that allows eleven grants.
        if (clickTimeGap >= 5000f
                && DateUtils.isSameDay(CacheStore.getLastEnterTime(), DateUtils.getCurrentTimeMillis())
                && showCount <= 10) {
            // The award depends on the stored coin total. For example, 6,000,000 fails the first
            // test and passes the second, so it adds 300. Totals above 10,000,000 but at most
            // 12,000,000 also add 300, and anything higher adds 20.
            if (CacheStore.getTotalCoinValue() <= 5000000) {
                coinsEarned += 500;
            } else if (CacheStore.getTotalCoinValue() <= 8000000) {
                coinsEarned += 300;
            } else if (CacheStore.getTotalCoinValue() <= 9000000) {
                coinsEarned += 100;
            } else if (CacheStore.getTotalCoinValue() <= 9500000) {
                coinsEarned += 50;
            } else if (CacheStore.getTotalCoinValue() <= 10000000) {
                coinsEarned += 20;
            } else if (CacheStore.getTotalCoinValue() <= 12000000) {
                coinsEarned += 300;
            } else {
                coinsEarned += 20;
            }

            // The count only rises when coins are granted, so taps that fail the gap or day check
            // do not use up the allowance.
            showCount = showCount + 1;
            CacheStore.setLuckyNewsShowCount(showCount);
        }
    }

    @Override
    public void finishWithResult() {
        // Puts the coins earned here on the result before the base class finishes the screen.
        Intent intent = new Intent();
        intent.putExtra("totalCoins", coinsEarned);
        setResult(RESULT_OK, intent);
        super.finishWithResult();
    }

    private ArrayList<PromotedDocument> parseAds(String json) {
        try {
            // optInt yields 0 when "responseStatus" is missing, so a body without it returns null
            // just like a non-200 status.
            JSONObject jsonObject = new JSONObject(json);
            int responseStatus = jsonObject.optInt("responseStatus");
            if (responseStatus != 200) {
                return null;
            }

            ArrayList<PromotedDocument> promotedDocuments = new ArrayList<>();

            // getJSONArray and every getString below throw JSONException when a key is missing.
            // The catch then returns null, so one bad document drops the whole list. On Android,
            // getString turns a JSON null into the text "null", which bindAd screens out for
            // descriptions.
            JSONArray documents = jsonObject.getJSONArray("documents");
            for (int i = 0; i < documents.length(); i++) {
                JSONObject document = documents.getJSONObject(i);
                PromotedDocument promotedDocument = new PromotedDocument();
                promotedDocument.setImpressionImageUrl(document.getString("impressionImageUrl"));
                promotedDocument.setTitle(document.getString("title"));
                promotedDocument.setDescription(document.getString("description"));
                promotedDocument.setClickUrl(document.getString("clickUrl"));
                promotedDocument.setOriginalUrl(document.getString("originalUrl"));
                promotedDocument.setAuthor(document.getString("author"));
                promotedDocument.setAuthorLogo(document.getString("authorLogo"));
                promotedDocument.setImageUrl(document.getString("imageUrl"));
                promotedDocument.setOriginalImageUrl(document.getString("originalImageUrl"));

                // Each document must carry a "thumbnails" array; height and width are kept as
                // strings, not parsed to numbers.
                JSONArray thumbnails = document.getJSONArray("thumbnails");
                ArrayList<DocumentThumbnail> documentThumbnails = new ArrayList<>();
                for (int j = 0; j < thumbnails.length(); j++) {
                    JSONObject thumbnail = thumbnails.getJSONObject(j);
                    DocumentThumbnail documentThumbnail = new DocumentThumbnail();
                    documentThumbnail.setUrl(thumbnail.getString("url"));
                    documentThumbnail.setHeight(thumbnail.getString("height"));
                    documentThumbnail.setWidth(thumbnail.getString("width"));

                    documentThumbnails.add(documentThumbnail);
                }
                promotedDocument.setThumbnails(documentThumbnails);
                promotedDocuments.add(promotedDocument);
            }

            // An empty "documents" array gives an empty list, which initData treats as nothing to
            // show.
            return promotedDocuments;
        } catch (JSONException e) {
            return null;
        }
    }

    private void showAds(ArrayList<PromotedDocument> promotedDocuments) {
        // Each call installs a new adapter and layout manager, replacing any list shown before.
        binding.newsAdRecycler.setHasFixedSize(true);
        binding.newsAdRecycler.setLayoutManager(new LinearLayoutManager(this));
        AdAdapter adAdapter = new AdAdapter(promotedDocuments);
        binding.newsAdRecycler.setAdapter(adAdapter);
    }

    // 用来生成包含金币图标的CharSequence
    public CharSequence buildRewardTips(Context context) {
        // Adds the placeholder text "R.mipmap.img_news_coin" after the tip string. indexOf then
        // finds where it starts, and the CoinSpan built from the coin image covers exactly that
        // range. If the tip string already held that text, the span would land on the first copy
        // instead.
        String content = context.getResources().getString(R.string.news_reward_tips) + "R.mipmap.img_news_coin";
        SpannableString spannableText = new SpannableString(content);
        int startIndex = content.indexOf("R.mipmap.img_news_coin");
        spannableText.setSpan(new CoinSpan(context, R.mipmap.img_news_coin, 1),
                startIndex, startIndex + "R.mipmap.img_news_coin".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {

            }
        };

        // The clickable span covers the same range as the coin span. SPAN_EXCLUSIVE_EXCLUSIVE
        // keeps text inserted at either edge outside both spans.
        spannableText.setSpan(clickableSpan, startIndex, startIndex + "R.mipmap.img_news_coin".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableText;

    }

    /**
     * Keeps the list passed in and binds one row per document. As a raw RecyclerView.Adapter it
     * receives a plain ViewHolder, so onBindViewHolder casts it to AdViewHolder.
     */
    class AdAdapter extends RecyclerView.Adapter {

        private ArrayList<PromotedDocument> ads;

        public AdAdapter(ArrayList<PromotedDocument> ads) {
            this.ads = ads;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createAdViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindAd((AdViewHolder) holder, position);
        }

        public AdViewHolder createAdViewHolder(ViewGroup parent, int viewType) {
            return new AdViewHolder(LayoutInflater.from(LuckyNewsActivity.this)
                    .inflate(R.layout.layout_adapter_news_item, parent, false));
        }

        public void bindAd(AdViewHolder holder, int position) {
            final PromotedDocument ad = ads.get(position);
            // String.valueOf shows the text "null" when a title is missing.
            holder.titleView.setText(String.valueOf(ad.getTitle()));
            // Treats both an empty description and the literal "null" text from parsing as blank,
            // so rows never display "null".
            if (!TextUtils.isEmpty(ad.getDescription()) && !TextUtils.equals("null", ad.getDescription())) {
                holder.descView.setText(ad.getDescription());
            } else {
                holder.descView.setText("");
            }
            // Loads imageUrl, not any of the parsed thumbnails, into the row image.
            Glide.with(LuckyNewsActivity.this)
                    .load(ad.getImageUrl())
                    .into(holder.thumbnailView);

            // The tap time is recorded when the web view is launched, so onActivityResult measures
            // how long the user stayed before returning.
            holder.itemView.setOnClickListener(v -> {
                WebViewActivity.startForResult(LuckyNewsActivity.this, ad.getClickUrl());
                lastAdClickTime = System.currentTimeMillis();
            });
        }

        @Override
        public int getItemCount() {
            return ads.size();
        }

        class AdViewHolder extends RecyclerView.ViewHolder {
            ImageView thumbnailView;
            TextView titleView;
            TextView descView;

            /**
             * Looks up the three row views once per holder, so binding does not repeat the
             * findViewById calls.
             */
            public AdViewHolder(View itemView) {
                super(itemView);
                thumbnailView = itemView.findViewById(R.id.news_ad_thumbnail_iv);
                titleView = itemView.findViewById(R.id.news_ad_title);
                descView = itemView.findViewById(R.id.news_ad_desc);
            }
        }

    }
}
