package unnamed;

import android.text.style.ClickableSpan;

/** A clickable span in a text; callers give onClick. */
public abstract class LinkSpan extends ClickableSpan {
}
