/*
 * An AppCompat text view with only the (Context, AttributeSet) constructor, the one that layout
 * inflation calls.
 */
package com.cyrira.ysrbima_23_24.Utility;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomTextview extends AppCompatTextView {
    public CustomTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
