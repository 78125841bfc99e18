// Stand-in for com.xw.repo.BubbleSeekBar (an outside seek-bar library): a plain SeekBar whose
// OnProgressChangedListener hears onProgressChanged while the value moves, then
// getProgressOnActionUp and getProgressOnFinally when it is let go or set.
package com.xw.repo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A stock SeekBar here, unlike the library's BubbleSeekBar, which is a View that draws its own
 * track and bubble.
 */
public class BubbleSeekBar extends SeekBar {
    public interface OnProgressChangedListener {
        void onProgressChanged(int progress, float progressFloat);

        void getProgressOnActionUp(int progress, float progressFloat);

        void getProgressOnFinally(int progress, float progressFloat);
    }

    private OnProgressChangedListener listener;

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // progressFloat is just the int progress here, unlike the library, which passes
                // the value scaled into its float range.
                if (listener != null) listener.onProgressChanged(progress, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                settle();
            }
        });
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        settle();
    }

    private void settle() {
        if (listener == null) return;
        listener.getProgressOnActionUp(getProgress(), getProgress());
        listener.getProgressOnFinally(getProgress(), getProgress());
    }
}
