/*
 * Holds one menu entry's texts, numeric id, type, value, icon and selection flag, and lets Android
 * carry it across a Parcel. writeToParcel and the Parcel constructor move eight fields in one
 * fixed order, and CREATOR rebuilds items through that constructor, so the two must change
 * together. The icon and the selected flag never enter the Parcel, so a rebuilt item has a null
 * icon and selected false.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

public class MenuItem implements Parcelable {
    /**
     * Android's unparceling calls this; newArray only allocates, leaving each slot null.
     */
    public static final Creator<MenuItem> CREATOR = new Creator<MenuItem>() {
        @Override
        public MenuItem createFromParcel(Parcel in) {
            return new MenuItem(in);
        }

        @Override
        public MenuItem[] newArray(int size) {
            return new MenuItem[size];
        }
    };
    /**
     * 名称
     */
    private String name = null;
    /**
     * 菜单项描述文本
     */
    private String description = null;
    private String url = null;
    /**
     * 菜单项标题
     */
    private String title = null;
    /**
     * 菜单项编号
     */
    private int itemId = -1;
    /**
     * 标记
     */
    private String tag = null;
    /**
     * 菜单项图标，不写入 Parcel
     */
    private Drawable icon = null;

    /**
     * Carried in the Parcel as an int after tag; a new item starts at 0.
     */
    private int type;

    private String value;

    /** 是否被选中，不写入 Parcel */
    private boolean selected;

    /**
     * Leaves itemId at -1, type at 0, and every string and the icon null until setters run.
     */
    public MenuItem() {
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(url);
        dest.writeString(title);
        dest.writeInt(itemId);
        dest.writeString(tag);
        dest.writeInt(type);
        dest.writeString(value);
    }

    /**
     * 获取菜单项标题
     *
     * @return 菜单项标题字符串
     */
    public String getTitle() {
        return title;
    }

    /**
     * 获取菜单项编号
     *
     * @return 菜单项编号
     */
    public int getId() {
        // Returns -1 when setId was never called, the field's starting value.
        return itemId;
    }

    /**
     * 获取名称
     *
     * @return 名称字符串
     */
    public String getName() {
        return name;
    }

    /**
     * 获取菜单项图标
     *
     * @return 图标Drawable
     */
    public Drawable getIcon() {
        return icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getValue() {
        return value;
    }

    public String getTag() {
        return tag;
    }

    public String getDescription() {
        return description;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 设置菜单项标题
     *
     * @param title 菜单项标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 设置菜单项编号
     */
    public void setId(int id) {
        this.itemId = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 设置菜单项图标
     *
     * @param icon 图标Drawable
     */
    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * 设置标记
     *
     * @param tag 标记
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    /**
     * Reads in the same order writeToParcel wrote; icon and selected keep their defaults.
     */
    protected MenuItem(Parcel in) {
        name = in.readString();
        description = in.readString();
        url = in.readString();
        title = in.readString();
        itemId = in.readInt();
        tag = in.readString();
        type = in.readInt();
        value = in.readString();
    }
}
