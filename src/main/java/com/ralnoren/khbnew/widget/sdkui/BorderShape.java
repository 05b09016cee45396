/*
 * Builds a border drawable from a RectF whose four fields are the widths of the left, top, right
 * and bottom edges, not coordinates. draw() is called by the ShapeDrawable with the shape's size
 * already set, and paints each side with a positive width. Without a dash setting each side is a
 * filled strip along its edge. With dash and blank lengths each side is a dashed stroke whose
 * centre line sits half a width inside the edge.
 */
package com.ralnoren.khbnew.widget.sdkui;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

/**
 *  给某些小控件的容器View方便，直接加ShapeDrawable到容器的背景，构建一个边框
 */
public class BorderShape extends Shape {
    /**
     * Per-side widths; null means no border, and draw() then returns at once.
     */
    private RectF mBorder = null;
    /**
     * Created only by the constructor when both dash and blank lengths are positive, together with
     * mPath. So mPath is non-null exactly when this is non-null.
     */
    private DashPathEffect mPathEffect = null;
    private Path mPath = null;



    /**
     *
     * 此构造函数，构建一个普通的四条直线边框
     */
    public BorderShape(RectF border) {
        this(border, 0, 0);
    }

    /**
     *
     * 构造函数，顺便初始化虚线效果的参数
     */
    public BorderShape(RectF border, float dashSize, float blankSize) {
        // An all-zero RectF leaves mBorder null. Otherwise the caller's RectF object itself is
        // kept, unlike setBorder, which copies into its own RectF.
        if (border.left != 0 || border.top != 0 || border.right != 0 || border.bottom != 0) {
            mBorder = border;

            if (dashSize > 0 && blankSize > 0) {
                mPathEffect = new DashPathEffect(new float[]{dashSize, blankSize}, 0);
                mPath = new Path();

            }
        }
    }



    /**
     * Changes only the widths: the dashed or solid style stays as the constructor chose. An
     * all-zero argument clears the border.
     */
    public void setBorder(RectF border) {
        if (border.left == 0 && border.top == 0 && border.right == 0 && border.bottom == 0) {
            mBorder = null;
        } else {
            if (mBorder == null) {
                mBorder = new RectF(border);
            } else {
                mBorder.set(border);
            }
        }
    }

    /**
     * Copies the widths into the caller's RectF and returns it. With no border or a null argument,
     * the argument is returned unchanged.
     */
    public RectF getBorder(RectF border) {
        if (mBorder != null && border != null) {
            border.set(mBorder);
        }
        return border;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (mBorder == null) {
            return;
        }

        float w = getWidth();
        float h = getHeight();
        if (mPathEffect == null) {
            // 没有定义虚线效果，直接画出长方形条
            if (mBorder.left > 0) {
                canvas.drawRect(0, 0, mBorder.left, h, paint);
            }
            if (mBorder.top > 0) {
                canvas.drawRect(0, 0, w, mBorder.top, paint);
            }
            if (mBorder.right > 0) {
                canvas.drawRect(w - mBorder.right, 0, w, h, paint);
            }
            if (mBorder.bottom > 0) {
                canvas.drawRect(0, h - mBorder.bottom, w, h, paint);
            }
        } else {
            // 定义了虚线效果，使用线条画出来
            if (paint.getPathEffect() != mPathEffect) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setPathEffect(mPathEffect);
            }



            if (mBorder.left > 0) {
                // A stroke spreads half its width on each side of the path. Example: left=4 puts
                // the line at x=2, so it covers x from 0 to 4.
                paint.setStrokeWidth(mBorder.left);
                initPath(mBorder.left/2, 0, mBorder.left/2, h);
                canvas.drawPath(mPath, paint);
            }
            if (mBorder.top > 0) {
                paint.setStrokeWidth(mBorder.top);
                initPath(0, mBorder.top/2, w, mBorder.top/2);
                canvas.drawPath(mPath, paint);
            }
            if (mBorder.right > 0) {
                paint.setStrokeWidth(mBorder.right);
                initPath(w - mBorder.right/2, 0, w - mBorder.right/2, h);
                canvas.drawPath(mPath, paint);
            }
            if (mBorder.bottom > 0) {
                paint.setStrokeWidth(mBorder.bottom);
                initPath(0, h - mBorder.bottom/2, w, h - mBorder.bottom/2);
                canvas.drawPath(mPath, paint);
            }
        }
    }

    /**
     * Reuses the single mPath for each side, so each side must be drawn before the next initPath
     * call.
     */
    private void initPath(float x1, float y1, float x2, float y2) {
        mPath.reset();
        mPath.moveTo(x1, y1);
        mPath.lineTo(x2, y2);
    }
}
