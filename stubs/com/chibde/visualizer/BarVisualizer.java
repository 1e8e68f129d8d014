package com.chibde.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.audiofx.Visualizer;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the audiovisualizer library's BarVisualizer, which no registry here serves: a View
 * that attaches an android.media.audiofx.Visualizer to a player's audio session and draws the
 * captured waveform as bars.
 */
public class BarVisualizer extends View {
    private final Paint paint = new Paint();
    private float density = 50;
    private byte[] bytes;
    private Visualizer visualizer;

    public BarVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    /**
     * The number of bars.
     */
    public void setDensity(float density) {
        this.density = density;
    }

    public void setPlayer(int audioSessionId) {
        if (visualizer != null) visualizer.release();
        visualizer = new Visualizer(audioSessionId);
        visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
            @Override
            public void onWaveFormDataCapture(Visualizer v, byte[] waveform, int samplingRate) {
                bytes = waveform;
                invalidate();
            }

            @Override
            public void onFftDataCapture(Visualizer v, byte[] fft, int samplingRate) {
            }
        }, Visualizer.getMaxCaptureRate() / 2, true, false);
        visualizer.setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (visualizer != null) visualizer.release();
        visualizer = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bytes == null || bytes.length == 0) return;
        int bars = (int) density;
        float barWidth = getWidth() / density;
        for (int i = 0; i < bars; i++) {
            // Each bar shows the swing of one sample of its slice of the waveform, 0 to 128.
            int swing = Math.abs((bytes[i * bytes.length / bars] & 0xff) - 128);
            float top = getHeight() - getHeight() * swing / 128f;
            canvas.drawRect(i * barWidth, top, (i + 1) * barWidth - 1, getHeight(), paint);
        }
    }
}
