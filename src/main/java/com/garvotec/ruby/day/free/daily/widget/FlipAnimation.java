package com.garvotec.ruby.day.free.daily.widget;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view in 3D from one angle to another around a centre, about the Y axis (axis 0) or the
 * X axis, pushing it back by depthZ (towards the end when reverse, else towards the start).
 */
public class FlipAnimation extends Animation {
    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private final float depthZ;
    private final boolean reverse;
    private final int axis;
    private final float density;
    private Camera camera;

    public FlipAnimation(Context context, float fromDegrees, float toDegrees, float centerX, float centerY,
                         float depthZ, boolean reverse, int axis) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depthZ = depthZ;
        this.reverse = reverse;
        this.axis = axis;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.translate(0.0f, 0.0f, reverse ? depthZ * interpolatedTime : depthZ * (1.0f - interpolatedTime));
        if (axis == 0) {
            camera.rotateY(degrees);
        } else {
            camera.rotateX(degrees);
        }
        camera.getMatrix(matrix);
        camera.restore();
        // Keeps the perspective the same on every screen density.
        float[] values = new float[9];
        matrix.getValues(values);
        values[Matrix.MPERSP_0] = values[Matrix.MPERSP_0] / density;
        values[Matrix.MPERSP_1] = values[Matrix.MPERSP_1] / density;
        matrix.setValues(values);
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
