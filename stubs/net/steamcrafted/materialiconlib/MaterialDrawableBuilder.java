/*
 * Stand-in for the material icon library's MaterialDrawableBuilder (net.steamcrafted
 * .materialiconlib), which no registry serves: a plain replacement written from this app's
 * callers. Its icon font is art that is missing, so each icon is a placeholder: one solid shape,
 * a different one for each icon, in the colour asked for.
 */
package net.steamcrafted.materialiconlib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;

public class MaterialDrawableBuilder {

    public enum IconValue { CLIPBOARD_TEXT, CHART_LINE, HISTORY, SETTINGS, FORMAT_LIST_BULLETED }

    private final Context context;
    private IconValue icon = IconValue.CLIPBOARD_TEXT;
    private int color = Color.BLACK;
    // in pixels; 0 leaves the drawable the size of the bounds it is given
    private int size = 0;

    private MaterialDrawableBuilder(Context context) {
        this.context = context;
    }

    public static MaterialDrawableBuilder with(Context context) {
        return new MaterialDrawableBuilder(context);
    }

    public MaterialDrawableBuilder setIcon(IconValue icon) {
        this.icon = icon;
        return this;
    }

    public MaterialDrawableBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    // 48dp square, the height of an action bar's tabs
    public MaterialDrawableBuilder setToActionbarSize() {
        size = (int) (48 * context.getResources().getDisplayMetrics().density);
        return this;
    }

    // The shape is drawn in a 24 by 24 box that fills the drawable, with a margin around it.
    public Drawable build() {
        Path path = new Path();
        switch (icon) {
            case CLIPBOARD_TEXT: // an upright sheet
                path.addRect(7, 5, 17, 19, Path.Direction.CW);
                break;
            case FORMAT_LIST_BULLETED: // a wide bar
                path.addRect(5, 8, 19, 16, Path.Direction.CW);
                break;
            case CHART_LINE: // a rising triangle
                path.moveTo(5, 18);
                path.lineTo(19, 6);
                path.lineTo(19, 18);
                path.close();
                break;
            case HISTORY: // a clock face
                path.addCircle(12, 12, 7, Path.Direction.CW);
                break;
            case SETTINGS: // a diamond
                path.moveTo(12, 5);
                path.lineTo(19, 12);
                path.lineTo(12, 19);
                path.lineTo(5, 12);
                path.close();
                break;
        }
        ShapeDrawable drawable = new ShapeDrawable(new PathShape(path, 24, 24));
        drawable.getPaint().setColor(color);
        if (size > 0) {
            drawable.setIntrinsicWidth(size);
            drawable.setIntrinsicHeight(size);
        }
        return drawable;
    }
}
