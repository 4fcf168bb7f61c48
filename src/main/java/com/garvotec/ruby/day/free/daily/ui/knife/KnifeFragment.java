/*
 * Runs a knife-throwing mini game with five levels, plus the preparation screen that handles
 * tickets and free chances. The preparation screen shows the ticket count and the free chances,
 * which recover one every 30 minutes. A free chance can be turned into three tickets by watching a
 * rewarded ad, and a ticket starts a run. During a run, each level spins a wheel that already
 * holds a pattern of knives, and every tap throws one knife; a throw too close to an existing
 * knife fails. After a failure the player can revive by watching an ad, up to three times, or end
 * the run. The run then ends in a reward dialog, which can start a new run or return to the
 * preparation screen.
 */
package com.garvotec.ruby.day.free.daily.ui.knife;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.TimeManager;
import com.garvotec.ruby.day.free.daily.ads.mopub.event.GameFailEvent;
import com.garvotec.ruby.day.free.daily.ads.mopub.event.GameStartEvent;
import com.garvotec.ruby.day.free.daily.ads.mopub.listener.AdListener;
import com.garvotec.ruby.day.free.daily.ads.mopub.manager.AdManager;
import com.garvotec.ruby.day.free.daily.base.ActionCallback;
import com.garvotec.ruby.day.free.daily.base.BaseFragment;
import com.garvotec.ruby.day.free.daily.base.CommonNetworkDialog;
import com.garvotec.ruby.day.free.daily.databinding.KnifeContainerBinding;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.model.DailyCoinsConfig;
import com.garvotec.ruby.day.free.daily.model.KnifeConfig;
import com.garvotec.ruby.day.free.daily.model.MoneyReward;
import com.garvotec.ruby.day.free.daily.network.ApiClient;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.ui.main.MoneyCallback;
import com.garvotec.ruby.day.free.daily.utils.DensityUtils;
import com.garvotec.ruby.day.free.daily.utils.Logger;
import com.garvotec.ruby.day.free.daily.utils.ResourceUtils;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

public class KnifeFragment extends BaseFragment<KnifeContainerBinding> {
    private static final String logTag = KnifeFragment.class.getName();
    private SoundPool soundPool;
    /**
     * Formats a remaining duration rather than a clock time, which is why onCreate sets its time
     * zone to UTC.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    private Date timeDate = new Date();
    private Handler handler = new Handler();
    private int hitCount = 0;
    private MoneyCallback host;
    private KnifeAdapter adapter;
    /**
     * level is zero-based, from 0 to 4, and is shown as level + 1. totalCoins adds up the coins of
     * each cleared level in the current run.
     */
    private int level = 0, totalCoins = 0;
    /**
     * Money banked from cleared bonus levels, snapshotted from moneyTracker in onLevelComplete.
     */
    private float totalMoney = 0;
    /**
     * Degrees of every knife on the wheel, both the preset ones and the ones thrown, in
     * wheel-rotation terms; isAngleFree checks throws against this list.
     */
    private ArrayList<Float> hitAngles = new ArrayList<>();
    /**
     * One entry per knife the player may still throw this level, shown in the side list; a thrown
     * knife marks its entry used.
     */
    private ArrayList<KnifeSelection> knifeSlots = new ArrayList<>();
    /**
     * Knife views added to wheelLayout, kept so that they can be removed when a level ends or
     * restarts.
     */
    private ArrayList<View> stuckKnives = new ArrayList<>();
    private int knivesLeft = 10;
    /**
     * Revives used in the current run; showAdThenContinue stops offering them once this reaches 3.
     */
    private int adCount = 0;
    private KnifeSegment currentPattern;
    private boolean reverseRotation;
    private ObjectAnimator rotationAnimator;
    /**
     * Set while a thrown knife is in flight so that extra taps are ignored until the hit or the
     * miss has been handled.
     */
    private boolean throwing = false;
    private Random random = new Random();
    private boolean bonusMode;
    private MoneyReward levelBonus;
    private MoneyTracker moneyTracker;
    /**
     * Ticks once a second and shows the time left until the next free chance: 30 minutes minus the
     * time since the last recovery. For example, 10 minutes after the last recovery, diff is
     * 1,200,000 ms and shows as 00:20:00. When the time reaches zero it stops rescheduling and
     * calls refreshBanner, which grants the chance.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            long current = TimeManager.getInstance().getCurrentTimeMillis();
            long diff = 1800_000 - current + KnifeConfig.getInstance().getLastRecoverTime();
            if (diff > 0) {
                timeDate.setTime(diff);
                binding.knifePrepareBinding.tvCountdown.setText(ResourceUtils.getFormattedString(R.string.tiger_time, new Object[]{timeFormat.format(timeDate)}));
                handler.postDelayed(this, 1000);
            } else {
                refreshBanner();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity instanceof MoneyCallback) {
            host = (MoneyCallback) activity;
        }
        // In UTC, a Date built from a duration in milliseconds formats as that duration, with no
        // local offset added.
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        initSound();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_knife;
    }

    @Override
    protected void initView(View view) {
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "knife_page_show");
        binding.knifePrepareBinding.ivHelp.setOnClickListener(v -> showTutorial(v));
        binding.knifeGameBinding.getRoot().setOnClickListener(v -> throwKnife(v));
        moneyTracker = new MoneyTracker(binding.knifeGameBinding.gameContainer);
        setupRecycler();
        initIndicators();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshBanner();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopCountdown();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returns true only while the game layout is visible, and false on the preparation screen.
        return binding.knifeGameBinding.getRoot().getVisibility() == View.VISIBLE;
    }

    private void initSound() {
        // API 21 and later use the builder with audio attributes; older versions use the
        // deprecated constructor. Both allow up to 5 streams on the music stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            soundPool = new SoundPool.Builder().setMaxStreams(5).setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC).build()).build();
        } else {
            soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        }
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(1, soundPool.load(getSafeContext(), R.raw.ev_hit_1, 1));
        sparseIntArray.put(2, soundPool.load(getSafeContext(), R.raw.ev_knife_hit_1, 1));
    }

    /**
     * Plays the given sound id at full volume on both channels, with priority 1, no loop and
     * normal rate.
     */
    private int playSound(int soundId) {
        return soundPool.play(soundId, 1, 1, 1, 0, 1);
    }

    private void showTutorial(View view) {
        TutorialDialog dialog = TutorialDialog.newInstance(getFragmentManager());
        dialog.showDialog();
    }

    /**
     * With free chances left this starts the rewarded-ad flow; otherwise it shows a toast with the
     * time until the next recovery, computed the same way as in countdownTask.
     */
    private void onFreeTicketClick(View view) {
        int remaining = KnifeConfig.getInstance().getFreeChance();
        if (remaining > 0) {
            watchAdForFreeSpin();
        } else {
            long currentTime = TimeManager.getInstance().getCurrentTimeMillis();
            long nextAvailable = 1800_000 - currentTime + KnifeConfig.getInstance().getLastRecoverTime();
            timeDate.setTime(nextAvailable);
            Toast.makeText(getSafeContext(), getString(R.string.toast_chance_await, timeFormat.format(timeDate)), Toast.LENGTH_SHORT).show();
        }
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "knife_page_free_click");
    }

    /**
     * On the first ever play, the tutorial is shown and the guide flag is set before the dialog
     * closes. The callback therefore re-enters startGame and takes the else branch.
     */
    private void startGame(final View view) {
        if (KnifeConfig.getInstance().isFirstGuide()) {
            final TutorialDialog dialog = TutorialDialog.newInstance(getFragmentManager());
            dialog.setCallback(new ActionCallback() {
                @Override
                public void onAction() {
                    startGame(view);
                }
            });
            dialog.showDialog();
            KnifeConfig.getInstance().setFirstGuideDone();
        } else {
            // Uses one ticket for the run.
            int totalTickets = KnifeConfig.getInstance().getFreeCountAny();
            KnifeConfig.getInstance().setFreeCountAny(totalTickets - 1);
            binding.knifePrepareBinding.getRoot().setVisibility(View.GONE);
            binding.knifeGameBinding.getRoot().setVisibility(View.VISIBLE);
            KnifeConfig.getInstance().incrementTurntableUsedCount();
            EventBus.getDefault().post("EVENT_GAME_RUNNING");
            EventBus.getDefault().post(new GameStartEvent());
            // resetGame must run first, because it sets level back to 0 and restartLevel reads the
            // level-indexed config.
            resetGame();
            restartLevel();
            KnifeLevelConfig.onLevelStart(level);
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "knife_page_play_click");
        }
    }

    private void setupRecycler() {
        // Starts with no data; setupKnives supplies the slot list for each level.
        adapter = new KnifeAdapter(null);
        binding.knifeGameBinding.rvKnives.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.bindToRecyclerView(binding.knifeGameBinding.rvKnives);
    }

    /**
     * Counts as a throw only if no knife is in flight, knives remain and the wheel is spinning.
     * Cancelling rotationAnimator on a miss or a cleared level therefore blocks taps until the
     * next setup restarts it.
     */
    private void throwKnife(final View view) {
        if (!throwing && knivesLeft > 0 && rotationAnimator.isRunning()) {
            throwing = true;
            final float center = binding.knifeGameBinding.wheelLayout.getWidth() * 0.5f;
            final float wheelY = binding.knifeGameBinding.wheelLayout.getHeight() * 0.5f;
            final ImageView knifeImage = new ImageView(getContext());
            knifeImage.setImageResource(R.mipmap.img_knife_knife);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(binding.knifeGameBinding.ivKnife.getWidth(),
                    binding.knifeGameBinding.ivKnife.getHeight());
            binding.knifeGameBinding.gameContainer.addView(knifeImage, 0, params);
            float startX = center - params.width * 0.5f;
            knifeImage.setX(startX);
            float startY = binding.knifeGameBinding.ivKnife.getY() - params.height * 0.5f;
            knifeImage.setY(startY);
            // Gives the wheel a small vertical jolt of 2 dp, oscillating 8 cycles in 50 ms after a
            // 50 ms delay, and plays the hit sound at the end.
            ObjectAnimator shake = ObjectAnimator.ofFloat(
                    binding.knifeGameBinding.wheelLayout, View.TRANSLATION_Y,
                    new float[]{0, -DensityUtils.dp2px(2), 0});
            shake.setDuration(50);
            shake.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    playSound(1);

                }
            });
            shake.setStartDelay(50);
            shake.setInterpolator(new CycleInterpolator(8));
            shake.start();
            // distance from the wheel centre to the middle of a stuck knife
            float throwTarget = binding.knifeGameBinding.ivWheel.getWidth() * 0.3f + params.height * 0.5f;
            // Works out how many knives fit around the circle at that radius, and so the angular
            // width of one knife. For example, a 300 px wheel and a 100 px tall knife give
            // throwTarget = 90 + 50 = 140. The circumference is about 879.6, so with 40 px wide
            // knives maxKnives is 21. The int division 360 / 21 then gives an angleStep of 17.
            double circumference = Math.PI * 2 * throwTarget;
            int maxKnives = (int) (circumference / binding.knifeGameBinding.ivKnife.getWidth());
            final float angleStep = 360 / maxKnives;
            knifeImage.animate().translationY(wheelY + throwTarget).setDuration(50).setInterpolator(new AccelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // If another step would carry the rotation past ±360, the angle is shifted by
                    // a full turn. This gives the same position, with a value kept nearer the 0 to
                    // 360 range before it is stored in hitAngles.
                    float currentRotation = binding.knifeGameBinding.wheelLayout.getRotation();
                    if (reverseRotation) {
                        float nextRotation = currentRotation - angleStep;
                        if (nextRotation < -360) {
                            currentRotation += 360;
                        }
                    } else {
                        float nextRotation = currentRotation + angleStep;
                        if (nextRotation > 360) {
                            currentRotation -= 360;
                        }
                    }
                    // A free angle sticks the knife; an angle within angleStep of any stored knife
                    // counts as a miss.
                    if (isAngleFree(currentRotation, angleStep)) {
                        // The flying view moves from gameContainer into wheelLayout, so it turns
                        // with the wheel from now on.
                        binding.knifeGameBinding.gameContainer.removeView(knifeImage);
                        stickKnife(currentRotation, knifeImage, center, throwTarget, params, wheelY);
                        if (binding.knifeGameBinding.ivBonus.getVisibility() == View.VISIBLE) {
                            // The bonus is collected only if the wheel's rotation, taken modulo
                            // 360, is within 10 degrees of 180. For example, a rotation of 545
                            // gives 185, which is 5 away from 180, so it is collected.
                            float check = Math.abs(binding.knifeGameBinding.wheelLayout.getRotation() % 360);
                            if (Math.abs(check - 180) < 10) {
                                binding.knifeGameBinding.ivBonus.setVisibility(View.GONE);
                                binding.knifeGameBinding.bonusCollected.setVisibility(View.VISIBLE);
                                moneyTracker.showMoney(binding.knifeGameBinding.ivBonus.getX(), binding.knifeGameBinding.ivBonus.getY() + binding.knifeGameBinding.ivWheel.getHeight(), levelBonus.getValue(), null);
                            }
                        }

                        // knifeSlots was sized to knivesLeft after the preset knives were
                        // subtracted, so this gives 0 on the first throw and counts up. For
                        // example, with 6 throwable knives the positions run from 0 to 5, and the
                        // sixth hit brings knivesLeft to 0.
                        int adapterPosition = knifeSlots.size() - knivesLeft;
                        knifeSlots.get(adapterPosition).used = true;
                        adapter.notifyItemChanged(adapterPosition);
                        knivesLeft -= 1;
                        hitCount += 1;
                        if (knivesLeft == 0) {
                            onLevelComplete();
                        }
                        throwing = false;
                    } else {
                        // A miss stops the wheel, and the knife spins, fades and falls off the
                        // bottom of the container before the revive or settlement flow starts.
                        rotationAnimator.cancel();
                        knifeImage.animate().alpha(0).rotation(360).translationX(-knifeImage.getX() * 0.05f).translationY(binding.knifeGameBinding.gameContainer.getHeight())
                                .setDuration(200).setInterpolator(new DecelerateInterpolator())
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        binding.knifeGameBinding.gameContainer.removeView(knifeImage);
                                        showAdThenContinue();
                                    }
                                }).start();
                        playSound(2);
                    }
                }
            }).start();
            // Moves the standby knife down to the bottom of the container, then slides it back up
            // over 50 ms after a 100 ms delay, so it looks like the next knife being loaded.
            float distance = binding.knifeGameBinding.gameContainer.getHeight() - binding.knifeGameBinding.ivKnife.getY();
            binding.knifeGameBinding.ivKnife.setTranslationY(distance);
            binding.knifeGameBinding.ivKnife.animate().translationY(0).setInterpolator(new DecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    rotationAnimator.resume();
                }
            }).setStartDelay(100).setDuration(50).start();
        }
    }

    /**
     * Places a knife on the circle of radius targetY around (centerX, wheelY) inside wheelLayout.
     * The angle is offset by 270 degrees, and sin is subtracted because screen y grows downward.
     * With angle equal to the wheel's current rotation, the layout's own rotation brings the knife
     * to straight below the centre. The view rotation of -angle together with the layout's
     * rotation leaves it upright, pointing at the hub. For example, angle 0 gives a local position
     * directly below the centre and a rotation of 0.
     */
    private void stickKnife(float angle, ImageView imageView, float centerX, float targetY, FrameLayout.LayoutParams params, float wheelY) {
        stuckKnives.add(imageView);
        binding.knifeGameBinding.wheelLayout.addView(imageView, 0, params);
        float rotatedAngle = angle + 270;
        double radians = Math.toRadians(rotatedAngle);
        double radius = targetY;
        float angleDiff = 270 - rotatedAngle;
        imageView.setRotation(angleDiff);
        float knifeX = centerX + (float) (Math.cos(radians) * radius) - params.width * 0.5f;
        float knifeY = wheelY - (float) (Math.sin(radians) * radius) - params.height * 0.5f;
        imageView.setX(knifeX);
        imageView.setY(knifeY);
        hitAngles.add(angle);
    }

    private void showAdThenContinue() {
        // After three revives no more are offered, and the run goes straight to settlement.
        if (adCount >= 3) {
            showSettlement();
        } else {
            EventBus.getDefault().post(new GameFailEvent());
            // The dialog shows hits, level and the money collected since the last banked total,
            // which is the amount that ending now would give up.
            handler.postDelayed(() -> {
                final AdDialog dialog = AdDialog.newInstance(getFragmentManager());
                dialog.setData(hitCount, level, moneyTracker.getTotalMoney() - totalMoney);
                dialog.setDismissListener(di -> {
                    // A revive keeps the same pattern and spin direction, because
                    // setupKnives(true) passes isSwiping through. It also leaves the bonus and the
                    // indicators as they are.
                    if (dialog.isReviveChosen()) {
                        adCount = adCount + 1;
                        rotationAnimator.cancel();
                        setupKnives(true);
                        EventBus.getDefault().post(new GameStartEvent());
                    } else {
                        // Ending on the first level returns to the preparation screen with no
                        // settlement dialog.
                        if(level == 0){
                            showGameOver();
                        }else{
                            showSettlement();
                        }
                    }
                });
                dialog.showDialog();
            }, 200);
        }
        // Cleared at once, although further throws stay blocked until a revive restarts the wheel,
        // because rotationAnimator was cancelled.
        throwing = false;
    }

    private void onLevelComplete() {
        totalCoins += KnifeConfig.getInstance().getLevelCoins(level);
        // A level with a bonus banks the tracker's total at this point, whether or not the bonus
        // was collected, and then drops the bonus.
        if (levelBonus != null) {
            totalMoney = moneyTracker.getTotalMoney();
            levelBonus = null;
        }
        // Plays the level-clear animation for this level just once; the listener limits the WebP's
        // loop count and leaves loading to Glide.
        Glide.with(getContext()).load(KnifeLevelConfig.levelClearAnims[level]).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                WebpDrawable drawable = (WebpDrawable) resource;
                drawable.setLoopCount(1);
                return false;
            }
        }).into(binding.knifeGameBinding.ivLevelClear);
        binding.knifeGameBinding.ivWheel.setVisibility(View.INVISIBLE);
        rotationAnimator.cancel();
        for (View v : stuckKnives) {
            binding.knifeGameBinding.wheelLayout.removeView(v);
        }
        stuckKnives.clear();
        // Waits 1200 ms for the clear animation before moving on. Level index 4 is the fifth and
        // last level, so clearing it ends the run with a win.
        binding.knifeGameBinding.ivWheel.postDelayed(() -> {
            if (level == 4) {
                onFinalLevelWin();
            } else {
                ++level;
                binding.knifeGameBinding.tvLevel.setText(getString(R.string.knife_level, level + 1));
                restartLevel();
                KnifeLevelConfig.onLevelStart(level);
                Logger.log(logTag, "rewardCoin:" + totalCoins + ",rewardMoney:" + totalMoney);
            }
        }, 1200);
    }

    private void onFinalLevelWin() {
        showSettlement();
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "knife_level_five_success");
    }

    private void showSettlement() {
        // Counts a completed game each time settlement is shown, whether the run ended in a win,
        // after three revives or with the player declining to revive.
        DailyCoinsConfig.getInstance().increaseCompleteCount(1);
        final KnifeRewardDialog dialog = KnifeRewardDialog.newInstance(getFragmentManager());
        dialog.setResult(totalCoins, totalMoney, level);
        // On dismiss, the money animation is reported to the host first. The coins and the next
        // screen follow 1500 ms later if there was money, or at once if there was none.
        dialog.setDismissListener(di -> {
            if (host != null) {
                long delay = 0;
                float animDollars = dialog.getMoney();
                if (animDollars != 0) {
                    host.onMoneyChanged(animDollars, "knife");
                    delay = 1500;
                }
                binding.getRoot().postDelayed(() -> {
                    int anim = dialog.getCoins();
                    if (anim != 0) {
                        host.onCoinsCollected(anim, "knife");
                    }
                    if (dialog.isRestartRequested()) {
                        consumeTicketAndRestart();
                    } else {
                        showGameOver();
                    }
                }, delay);
            } else {
                showGameOver();
            }
        });
        dialog.showDialog();
    }

    /**
     * isSwiping is true for a revive: it keeps currentPattern and reverseRotation, and only
     * rebuilds the preset knives and the animator.
     */
    private void loadLevelPattern(boolean isSwiping) {
        try {
            if (!isSwiping) {
                // Bonus mode always uses the fixed bonus pattern for the level; normal mode picks
                // one of the level's patterns at random.
                if (bonusMode) {
                    currentPattern = KnifeLevelConfig.bonusPatterns[level];
                } else {
                    KnifeSegment[] patterns = KnifeLevelConfig.patterns[level];
                    currentPattern = patterns[random.nextInt(patterns.length)];
                }
                reverseRotation = random.nextBoolean();
            }
            if (rotationAnimator != null) {
                rotationAnimator.cancel();
            }
            // Preset knives go through stickKnife, so their angles enter hitAngles and a throw
            // near them fails.
            for (float angle : currentPattern.angles) {
                float centerX = binding.knifeGameBinding.wheelLayout.getWidth() * 0.5f;
                float centerY = binding.knifeGameBinding.wheelLayout.getHeight() * 0.5f;
                ImageView knifeImage = new ImageView(getContext());
                knifeImage.setImageResource(R.mipmap.img_knife_knife);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(binding.knifeGameBinding.ivKnife.getWidth(), binding.knifeGameBinding.ivKnife.getHeight());
                float startX = centerX - params.width * 0.5f;
                knifeImage.setX(startX);
                float startY = binding.knifeGameBinding.ivKnife.getY() - params.height * 0.5f;
                knifeImage.setY(startY);
                float targetY = params.height * 0.5f + binding.knifeGameBinding.ivWheel.getWidth() * 0.3f;
                stickKnife(angle, knifeImage, centerX, targetY, params, centerY);
            }
            rotationAnimator = ObjectAnimator.ofFloat(binding.knifeGameBinding.wheelLayout, View.ROTATION, 0, reverseRotation ? -360 : 360);
            // Each level shortens one full turn by 200 ms, from 3000 ms at level 0 to 2200 ms at
            // level 4, and the turns repeat until cancelled.
            rotationAnimator.setDuration(3000 - level * 200);
            rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotationAnimator.setInterpolator(KnifeLevelConfig.getInterpolator(currentPattern.interpolatorType));
            rotationAnimator.start();
            // Preset knives count against the level's total. This relies on setupKnives having
            // just set knivesLeft to the full count.
            knivesLeft -= currentPattern.angles.length;
        } catch (Exception ex) {
        }
    }

    // 判断角度是否可用
    private boolean isAngleFree(float angle, float threshold) {
        // The threshold is the angular width of one knife. Both angles are moved into the 0 to 360
        // range, and the shorter way round the circle is used. For example, a stored 350 against 5
        // gives a raw difference of 345 but a real gap of 15. That is at most 17, so the angle is
        // taken.
        if (hitAngles.isEmpty()) return true;
        for (float checked : hitAngles) {
            float normalizedHit = ((checked + 360) % 360);
            float normalizedAngle = ((angle + 360) % 360);
            float diff = Math.abs(normalizedHit - normalizedAngle);
            diff = Math.min(diff, 360 - diff);
            if (diff <= threshold) return false;
        }
        return true;
    }

    private void showGameOver() {
        // Pairs with the "EVENT_GAME_RUNNING" post in startGame, then returns to the preparation
        // screen with fresh ticket and chance values.
        EventBus.getDefault().post("EVENT_GAME_END");
        binding.knifeGameBinding.getRoot().setVisibility(View.GONE);
        binding.knifePrepareBinding.getRoot().setVisibility(View.VISIBLE);
        refreshBanner();
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "knife_page_show");
    }

    /**
     * A restart from the settlement dialog needs a ticket; without one the player goes back to the
     * preparation screen. Otherwise it uses the ticket and runs the same reset and setup as a new
     * run.
     */
    private void consumeTicketAndRestart() {
        int totalChances = KnifeConfig.getInstance().getFreeCountAny();
        if (totalChances <= 0) {
            showGameOver();
            return;
        }
        KnifeConfig.getInstance().setFreeCountAny(totalChances - 1);
        resetGame();
        restartLevel();
    }

    private void resetGame() {
        // The flag is read only once and cleared straight away. Bonus mode applies only when the
        // stored total money is below five times the reward multiple. For example, a multiple of
        // 0.5 gives a limit of 2.5, so a total of 1.2 turns bonus mode on.
        if (CacheStore.isKnifeSimpleFlag()) {
            CacheStore.setKnifeSimpleFlag(false);
            bonusMode = CacheStore.getTotalMoneyValue() < CacheStore.getDollarRewardMultiple() * 5.0F;
        } else {
            bonusMode = false;
        }
        adCount = 0;
        totalCoins = 0;
        totalMoney = 0;
        level = 0;
        hitCount = 0;
        binding.knifeGameBinding.tvLevel.setText(getString(R.string.knife_level, level + 1));
        binding.knifeGameBinding.bonusCollected.setVisibility(View.GONE);
        binding.knifeGameBinding.ivBonus.setVisibility(View.GONE);
        moneyTracker.reset();
    }

    private void restartLevel() {
        setupKnives(false);
    }

    /**
     * Used both to start a level and to revive, with isSwiping true for a revive.
     */
    private void setupKnives(boolean isSwiping) {
        for (View v : stuckKnives) {
            binding.knifeGameBinding.wheelLayout.removeView(v);
        }
        hitAngles.clear();
        stuckKnives.clear();
        knifeSlots.clear();
        // knivesLeft first holds the level's full count, and loadLevelPattern then subtracts the
        // preset knives. The loop below therefore makes one slot for each knife the player can
        // throw.
        knivesLeft = KnifeLevelConfig.knifeCounts[level];
        loadLevelPattern(isSwiping);
        for (int i = 0; i < knivesLeft; ++i) {
            knifeSlots.add(new KnifeSelection(false));
        }
        binding.knifeGameBinding.ivWheel.setImageResource(KnifeLevelConfig.wheelImages[level]);
        // The same knifeSlots list is the one throwKnife marks used and refreshes by position.
        adapter.setNewData(knifeSlots);
        binding.knifeGameBinding.ivWheel.setVisibility(View.VISIBLE);
        binding.knifeGameBinding.ivLevelClear.setImageDrawable(null);
        // Indicators and the level bonus are set only at the start of a level, so a revive keeps a
        // bonus that is still on the wheel.
        if (!isSwiping) {
            updateIndicators(level);
            levelBonus = KnifeLevelConfig.getLevelBonus(level);
            if (levelBonus != null) {
                binding.knifeGameBinding.ivBonus.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds five 20 dp indicators, one per level, with half their size as the right margin.
     */
    private void initIndicators() {
        binding.knifeGameBinding.indicatorLayout.removeAllViews();
        for (int i = 0; i < 5; ++i) {
            ImageView indicator = new ImageView(getContext());
            int size = DensityUtils.dp2px(20);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            int margin = size / 2;
            params.rightMargin = margin;
            indicator.setImageResource(R.drawable.knife_indicator_selector);
            binding.knifeGameBinding.indicatorLayout.addView(indicator, params);
        }
    }

    /**
     * Selects the indicators with an index below count. Called with the current level, it marks
     * the levels already cleared; for example, level 2 selects the first two.
     */
    private void updateIndicators(int count) {
        int childCount = binding.knifeGameBinding.indicatorLayout.getChildCount();
        if (childCount <= 0) return;
        for (int i = 0; i < childCount; i++) {
            ImageView indicator = (ImageView) binding.knifeGameBinding.indicatorLayout.getChildAt(i);
            indicator.setSelected(i < count);
        }
    }

    private void refreshBanner() {
        try {
            int tickets = KnifeConfig.getInstance().getFreeCountAny();
            binding.knifePrepareBinding.tvTicketCount.setText(String.valueOf(tickets));
            int freeLeft = KnifeConfig.getInstance().getFreeChance();
            long lastTime = KnifeConfig.getInstance().getLastRecoverTime();
            long now = TimeManager.getInstance().getCurrentTimeMillis();
            // A stored time of 0 means that no recovery time has been recorded, so the timer
            // starts from now.
            if (lastTime == 0) {
                KnifeConfig.getInstance().setLastRecoverTime(now);
                lastTime = now;
            }
            // one free chance comes back every 30 minutes, up to 3
            int halfHours = (int) ((now - lastTime) / 1800_000);
            if (freeLeft < 3) {
                int recovered = freeLeft + halfHours;
                if (recovered >= 3) {
                    KnifeConfig.getInstance().setFreeChance(3);
                    KnifeConfig.getInstance().setLastRecoverTime(now);
                    freeLeft = 3;
                } else if (halfHours > 0) {
                    KnifeConfig.getInstance().setFreeChance(recovered);
                    KnifeConfig.getInstance().setLastRecoverTime(lastTime + (halfHours * 1_800_000L));
                    freeLeft = recovered;
                }
            }
            if (freeLeft < 3) {
                binding.knifePrepareBinding.layoutCountdown.setVisibility(View.VISIBLE);
                startCountdown();
            } else {
                binding.knifePrepareBinding.layoutCountdown.setVisibility(View.INVISIBLE);
                stopCountdown();
            }
            if (freeLeft < 0) {
                freeLeft = 0;
            }
            // With tickets left, the button starts a run and hides the countdown row, although the
            // countdown may still be ticking. Without tickets, the button leads to the free-chance
            // flow and shows how many free chances are left.
            if (tickets > 0) {
                binding.knifePrepareBinding.btnPlay.setOnClickListener(v -> startGame(v));
                binding.knifePrepareBinding.tvPlay.setText(R.string.main_banner_lotto_action);
                binding.knifePrepareBinding.tvPlay.setCompoundDrawables(null, null, null, null);
                binding.knifePrepareBinding.freeHint.setVisibility(View.GONE);
                binding.knifePrepareBinding.layoutCountdown.setVisibility(View.GONE);
            } else {
                binding.knifePrepareBinding.btnPlay.setOnClickListener(v -> onFreeTicketClick(v));
                binding.knifePrepareBinding.tvPlay.setText(getString(R.string.tiger_free) + getString(R.string.tiger_free_count, freeLeft));
                binding.knifePrepareBinding.tvPlay.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.img_double_popup_video, 0, 0, 0);
                binding.knifePrepareBinding.freeHint.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
        }
    }

    private void showNetworkError() {
        CommonNetworkDialog dialog = CommonNetworkDialog.newInstance(getFragmentManager());
        dialog.showDialog();
    }

    private void watchAdForFreeSpin() {
        // Checks the network before asking for an ad. The play button stays disabled with a
        // spinner until the ad loads, shows, is clicked or completes.
        if (!ApiClient.isNetworkAvailable(getSafeContext())) {
            showNetworkError();
        } else {
            binding.knifePrepareBinding.tvPlay.setVisibility(View.INVISIBLE);
            binding.knifePrepareBinding.progressLoading.show();
            binding.knifePrepareBinding.progressLoading.setVisibility(View.VISIBLE);
            binding.knifePrepareBinding.btnPlay.setEnabled(false);
            AdManager.getInstance().showRewarded(getActivity(), new AdListener() {
                @Override
                public void onAdLoaded() {
                    binding.knifePrepareBinding.btnPlay.setEnabled(true);
                    binding.knifePrepareBinding.progressLoading.setVisibility(View.GONE);
                    binding.knifePrepareBinding.progressLoading.hide();
                    binding.knifePrepareBinding.tvPlay.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailed() {
                }

                @Override
                public void onAdShown(boolean isShown) {
                    binding.knifePrepareBinding.btnPlay.setEnabled(true);
                    binding.knifePrepareBinding.progressLoading.setVisibility(View.GONE);
                    binding.knifePrepareBinding.progressLoading.hide();
                    binding.knifePrepareBinding.tvPlay.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked() {
                    binding.knifePrepareBinding.btnPlay.setEnabled(true);
                    binding.knifePrepareBinding.progressLoading.setVisibility(View.GONE);
                    binding.knifePrepareBinding.progressLoading.hide();
                    binding.knifePrepareBinding.tvPlay.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClosed() {
                    // Closing the ad is what grants the reward.
                    grantFreeSpin();
                }

                @Override
                public void onAdCompleted() {
                    binding.knifePrepareBinding.btnPlay.setEnabled(true);
                    binding.knifePrepareBinding.progressLoading.setVisibility(View.GONE);
                    binding.knifePrepareBinding.progressLoading.hide();
                    binding.knifePrepareBinding.tvPlay.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private void grantFreeSpin() {
        // Uses one free chance and sets the tickets to 3, without adding to any that remain.
        int freeLeft = KnifeConfig.getInstance().getFreeChance() - 1;
        KnifeConfig.getInstance().setFreeChance(freeLeft);
        KnifeConfig.getInstance().setFreeCountAny(3);
        long diff = TimeManager.getInstance().getCurrentTimeMillis() - KnifeConfig.getInstance().getLastRecoverTime();
        // If at least 30 minutes have passed since the last recovery, the timer restarts from now.
        // Otherwise refreshBanner would count that time at once. For example, with 3 chances and a
        // last recovery 2 hours ago, spending one chance would be credited straight back.
        if (diff >= 1800_000) {
            KnifeConfig.getInstance().setLastRecoverTime(TimeManager.getInstance().getCurrentTimeMillis());
        }
        refreshBanner();
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "knife_page_free_success");
    }

    private void startCountdown() {
        // Removes any pending tick first, so repeated refreshBanner calls never leave more than
        // one countdown running.
        handler.removeCallbacks(countdownTask);
        handler.post(countdownTask);
    }

    private void stopCountdown() {
        // Called from onPause and whenever the chances are full, so the countdown never ticks
        // while the fragment is paused or has nothing to count.
        handler.removeCallbacks(countdownTask);
    }
}
