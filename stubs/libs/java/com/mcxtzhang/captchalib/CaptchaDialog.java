// Stand-in for the captcha dialog of SwipeCaptcha (com.mcxtzhang.captchalib): slide the piece into the gap to pass.
package com.mcxtzhang.captchalib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;
import java.util.Random;

public class CaptchaDialog extends Dialog {

    public interface VerifySuccessfulListener {
        void matchSuccess(List<Integer> list);
    }

    private static final int MAX = 1000;
    private static final int TOLERANCE = 25;
    private final VerifySuccessfulListener listener;
    private final Random random = new Random();
    private final PuzzleView puzzle;
    private final SeekBar seekBar;
    private final TextView hint;
    private int target;
    private float gapTop;

    public CaptchaDialog(Context context, VerifySuccessfulListener listener) {
        super(context);
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText("安全验证");
        title.setTextSize(17);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        puzzle = new PuzzleView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(150));
        lp.topMargin = pad;
        root.addView(puzzle, lp);
        seekBar = new SeekBar(context);
        seekBar.setMax(MAX);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                puzzle.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                check();
            }
        });
        root.addView(seekBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        hint = new TextView(context);
        hint.setGravity(Gravity.CENTER);
        root.addView(hint);
        setContentView(root);
        getWindow().setLayout(context.getResources().getDisplayMetrics().widthPixels * 9 / 10,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void showQuickOptionShuru(String text) {
        hint.setText(text == null || text.isEmpty() ? "拖动滑块，将拼图移入缺口" : text);
        hint.setTextColor(Color.GRAY);
        reset();
        show();
    }

    private void reset() {
        target = MAX * 3 / 10 + random.nextInt(MAX * 6 / 10);
        gapTop = 0.15f + random.nextFloat() * 0.4f;
        seekBar.setProgress(0);
        puzzle.invalidate();
    }

    private void check() {
        int position = seekBar.getProgress();
        if (Math.abs(position - target) <= TOLERANCE) {
            dismiss();
            listener.matchSuccess(Collections.singletonList(position));
        } else {
            hint.setText("验证失败，请重试");
            hint.setTextColor(Color.RED);
            reset();
        }
    }

    private int dp(int value) {
        return Math.round(value * getContext().getResources().getDisplayMetrics().density);
    }

    private class PuzzleView extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        PuzzleView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth(), h = getHeight(), size = h / 3;
            paint.setStyle(Paint.Style.FILL);
            paint.setShader(new LinearGradient(0, 0, w, h, 0xFF4D85ED, 0xFF8EC5FC, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, w, h, paint);
            paint.setShader(null);
            float top = gapTop * h, range = w - size;
            float gapLeft = range * target / MAX, pieceLeft = range * seekBar.getProgress() / MAX;
            paint.setColor(0x99000000);
            canvas.drawRect(gapLeft, top, gapLeft + size, top + size, paint);
            paint.setColor(0xFFFFFFFF);
            canvas.drawRect(pieceLeft, top, pieceLeft + size, top + size, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(2));
            paint.setColor(0xFF4D85ED);
            canvas.drawRect(pieceLeft, top, pieceLeft + size, top + size, paint);
        }
    }
}
