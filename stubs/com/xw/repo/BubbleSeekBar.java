// Stand-in for com.xw.repo.BubbleSeekBar (an outside seek-bar library): a plain SeekBar whose
// listener u52c hears Ԩ while the value moves, then Ϳ and ԩ when it is let go or set.
package com.xw.repo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class BubbleSeekBar extends SeekBar {
    public interface u52c {
        void Ԩ(int progress, float progressFloat);

        void Ϳ(int progress, float progressFloat);

        void ԩ(int progress, float progressFloat);
    }

    private u52c listener;

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (listener != null) listener.Ԩ(progress, progress);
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

    public void setOnProgressChangedListener(u52c listener) {
        this.listener = listener;
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        settle();
    }

    private void settle() {
        if (listener == null) return;
        listener.Ϳ(getProgress(), getProgress());
        listener.ԩ(getProgress(), getProgress());
    }
}
