/*
 * Keeps every amplitude added since the last startRecording, and on each draw shows as many of the
 * newest as fit the width, each as a bar centred on the middle line.
 */
package audio.recorder.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import audio.recorder.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A level trace: one bar per amplitude, newest on the right, scaled to the recorder's maximum
 * amplitude of 32767.
 */
public class AudioLevelView extends View {
    private static final float MAX_AMPLITUDE = 32767f;
    private static final float BAR_WIDTH = 6f;

    private final List<Integer> levels = new ArrayList<>();
    private final Paint paint = new Paint();

    public AudioLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.av_green));
    }

    /**
     * Starts a fresh trace at the given level.
     */
    public void startRecording(int level) {
        levels.clear();
        addAmplitude(level);
    }

    public void addAmplitude(int amplitude) {
        levels.add(amplitude);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With a 300 px width, 50 bars fit, showing the latest 50 levels.
        int bars = Math.min(levels.size(), (int) (getWidth() / BAR_WIDTH));
        float middle = getHeight() / 2f;
        for (int i = 0; i < bars; i++) {
            int level = levels.get(levels.size() - bars + i);
            // Half the bar height is the level's share of 32767 times half the view height, capped
            // at the full height.
            float half = Math.min(level / MAX_AMPLITUDE, 1f) * middle;
            float left = getWidth() - (bars - i) * BAR_WIDTH;
            // The 1 px cut from each bar's width leaves a gap between bars; the last bar ends at
            // the right edge.
            canvas.drawRect(left, middle - half, left + BAR_WIDTH - 1, middle + half, paint);
        }
    }
}
