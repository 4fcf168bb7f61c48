/*
 * Compound view that inflates the leader_board_user_item layout into itself and keeps references
 * to its root, photo, name, number and coin views.
 */
package com.garvotec.ruby.day.free.daily.ui.leaderboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;

public class LeaderboardUserView extends FrameLayout {
    private TextView coinView;
    private TextView nameView;
    private TextView numView;
    private ImageView photoView;
    private View rootView;

    public LeaderboardUserView(Context context) {
        this(context, null);
    }

    public LeaderboardUserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here; the shorter ones pass null attributes and a default style of 0,
     * so inflation happens exactly once.
     */
    public LeaderboardUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come first, because the findViewById lookups below only find the views it
        // adds.
        inflate(context, R.layout.leader_board_user_item, this);
        this.rootView = findViewById(R.id.item_root);
        // The root enters the selected state here, and nothing in this class clears it.
        this.rootView.setSelected(true);
        this.photoView = (ImageView) findViewById(R.id.item_photo);
        this.nameView = (TextView) findViewById(R.id.item_name);
        this.numView = (TextView) findViewById(R.id.item_num_txt);
        this.coinView = (TextView) findViewById(R.id.item_coin);
    }
}
