package com.ralnoren.khbnew.widget;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * A round badge drawn over a corner of a view (the unread messages of the message tab): showBadge("") shows it,
 * showBadge(null) hides it.
 */
public class BadgeView {

    private final View target;
    private final GradientDrawable badge = new GradientDrawable();
    private int anchorPosition = 2;
    private int marginHorizon;
    private int marginVertical;
    private int paddingH = 12;
    private int paddingV = 7;
    private boolean shown;
    private int borderColor = 0xFFFFFFFF;
    private int borderWidth;

    private BadgeView(View target) {
        this.target = target;
        badge.setShape(GradientDrawable.OVAL);
        badge.setColor(0xFFFF4444);
    }

    public static BadgeView build(View target) {
        return new BadgeView(target);
    }

    /** The corner: 1 top left, 2 top right, 3 bottom left, 4 bottom right. */
    public BadgeView setBadgeAnchorPosition(int anchorPosition) {
        this.anchorPosition = anchorPosition;
        return this;
    }

    public BadgeView setBadgeBgcolor(int color) {
        badge.setColor(color);
        return this;
    }

    public BadgeView setBadgeBordercolor(int color) {
        borderColor = color;
        badge.setStroke(borderWidth, borderColor);
        return this;
    }

    public BadgeView setBorderWidth(int width) {
        borderWidth = width;
        badge.setStroke(borderWidth, borderColor);
        return this;
    }

    public BadgeView setMarginHorizon(int margin) {
        marginHorizon = margin;
        return this;
    }

    public BadgeView setMarginVertical(int margin) {
        marginVertical = margin;
        return this;
    }

    public BadgeView setBadgeTextSize(int size) {
        return this;
    }

    public BadgeView setPaddingH(int padding) {
        paddingH = padding;
        return this;
    }

    public BadgeView setPaddingV(int padding) {
        paddingV = padding;
        return this;
    }

    /** Shows the badge (its text is not drawn: the app shows a dot), or hides it for null. */
    public void showBadge(String text) {
        if (text == null) {
            if (shown) {
                target.getOverlay().remove(badge);
                shown = false;
            }
            return;
        }
        int size = Math.max(paddingH, paddingV);
        int w = target.getWidth();
        int h = target.getHeight();
        int left = anchorPosition == 1 || anchorPosition == 3 ? marginHorizon : Math.max(0, w - size - marginHorizon);
        int top = anchorPosition <= 2 ? marginVertical : Math.max(0, h - size - marginVertical);
        badge.setBounds(left, top, left + size, top + size);
        if (!shown) {
            target.getOverlay().add(badge);
            shown = true;
        }
        target.invalidate();
    }
}
