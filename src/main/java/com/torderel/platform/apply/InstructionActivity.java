/*
 * Shows a full-screen guide overlay chosen by the extra_instruction_type extra. For TYPE_DRAFT it
 * draws a copy of the draft-box label over the screen rectangle passed in
 * extra_instruction_target_rect, next to the draft guide image. For any other type it hides that
 * label and centers the template guide image with a tip text. In both cases only the understand
 * button closes the screen, since the back key is swallowed.
 */
package com.torderel.platform.apply;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;
import com.torderel.platform.util.StringUtils;

/**
 * 功能: 草稿箱等说明
 */
public class InstructionActivity extends BaseActivity {
    /**
     * Values of the extra_instruction_type extra; a missing extra falls back to TYPE_DRAFT.
     */
    public static final int TYPE_DRAFT = 0;
    public static final int TYPE_TEMPLATE = 1;

    private TextView targetView;
    private TextView tipView;
    private ImageView contentView;
    private ImageButton understandButton;
    private int type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instruction);

        // Only the draft branch reads this rectangle, for its size and position, so callers must
        // supply it whenever the type is TYPE_DRAFT.
        Rect instructionTargetRect = (Rect) getIntent().getParcelableExtra("extra_instruction_target_rect");
        type = getIntent().getIntExtra("extra_instruction_type", TYPE_DRAFT);

        targetView = (TextView) findViewById(R.id.target);
        tipView = (TextView) findViewById(R.id.tv_ins);
        contentView = (ImageView) findViewById(R.id.img_content);
        understandButton = (ImageButton) findViewById(R.id.ibtn_understand);

        RelativeLayout.LayoutParams targetViewLayoutParams = (RelativeLayout.LayoutParams) targetView.getLayoutParams();

        if (type == TYPE_DRAFT) {
            targetViewLayoutParams.width = instructionTargetRect.width();
            targetViewLayoutParams.height = instructionTargetRect.height();
            targetView.setVisibility(View.VISIBLE);
            targetView.setText(R.string.draft_box);
            targetView.setBackgroundResource(R.drawable.mask1);
            targetView.setTextColor(getResources().getColor(R.color.actionbar_title_text));
            // Places the label over the target: left is moved 5 px further left, and top has the
            // status bar height subtracted to match this layout's origin. Example: a rect at left
            // 40, top 300 with a 75 px status bar gives leftMargin 35 and topMargin 225.
            targetViewLayoutParams.leftMargin = instructionTargetRect.left - 5;
            targetViewLayoutParams.topMargin = instructionTargetRect.top - StringUtils.getStatusBarHeight(this);
            understandButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            contentView.setImageResource(R.drawable.ins_draft);
            understandButton.setVisibility(View.VISIBLE);
        }
        else {
            targetView.setVisibility(View.GONE);
            contentView.setImageResource(R.drawable.ins_template);
            RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
            // The CENTER_VERTICAL rule is added to the existing params, then set back on the image
            // so the layout applies it.
            contentLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

            tipView.setVisibility(View.VISIBLE);
            contentView.setLayoutParams(contentLayoutParams);

            understandButton.setVisibility(View.VISIBLE);
            understandButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed without finishing, so the user has to press the understand button to
        // leave.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
