package com.tyorikan.voicerecordingvisualizer;

/**
 * Stand-in for the voice-recording-visualizer library, which no registry here serves: only the
 * listener interface that the app implements.
 */
public class RecordingSampler {
    public interface CalculateVolumeListener {
        void onCalculateVolume(int volume);
    }
}
