// Stand-in for Umeng share's ShareBoardConfig: the board's look; the plain list board uses the title.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    public static final int BG_SHAPE_CIRCULAR = 1;
    public int menuItemBackgroundShape;
    public boolean cancelButtonVisible = true;
    public boolean indicatorVisible = true;
    public String titleText;

    public void setMenuItemBackgroundShape(int shape) {
        this.menuItemBackgroundShape = shape;
    }

    public void setCancelButtonVisibility(boolean visible) {
        this.cancelButtonVisible = visible;
    }

    public void setIndicatorVisibility(boolean visible) {
        this.indicatorVisible = visible;
    }

    public void setTitleText(String title) {
        this.titleText = title;
    }
}
