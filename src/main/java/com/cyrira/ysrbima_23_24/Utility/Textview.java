/*
 * Like CustomTextview, an AppCompat text view offering only the constructor that layout inflation
 * uses.
 */
package com.cyrira.ysrbima_23_24.Utility;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class Textview extends AppCompatTextView {
    public Textview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
