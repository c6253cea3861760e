package com.lorriza.maskparty.view.animation;

import android.widget.ImageView;

/**
 * Plays pictures one after another as the background of an image view, starting as soon as it is
 * made, duration ms each. With repeat it starts over after the last picture, otherwise it ends
 * there. release() stops it early.
 */
public class FrameAnimation {
    private final ImageView imageView;
    private final int[] frameRes;
    private final int duration;
    private final boolean isRepeat;
    private AnimationListener listener;
    private int index;
    private boolean running = true;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (index == frameRes.length) {
                if (!isRepeat) {
                    running = false;
                    if (listener != null) {
                        listener.onAnimationEnd();
                    }
                    return;
                }
                index = 0;
                if (listener != null) {
                    listener.onAnimationRepeat();
                }
            }
            imageView.setBackgroundResource(frameRes[index++]);
            imageView.postDelayed(this, duration);
        }
    };

    public FrameAnimation(ImageView imageView, int[] frameRes, int duration, boolean isRepeat) {
        this.imageView = imageView;
        this.frameRes = frameRes;
        this.duration = duration;
        this.isRepeat = isRepeat;
        // Posted, so a listener set right after construction hears the start.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                if (running && listener != null) {
                    listener.onAnimationStart();
                }
                nextFrame.run();
            }
        });
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    /** Stops the animation; when it was still playing, the listener hears onAnimationPause. */
    public void release() {
        imageView.removeCallbacks(nextFrame);
        if (running) {
            running = false;
            if (listener != null) {
                listener.onAnimationPause();
            }
        }
    }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationPause();

        void onAnimationRepeat();
    }
}
