/*
 * Home screen: tapping its claims view starts the claim list activity, and the list slides in from
 * the right while this screen slides out to the left.
 */
package com.cyrira.ysrbima_23_24.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.cyrira.ysrbima_23_24.Activity.ClaimsModule.NewClaimListActivity;
import com.cyrira.ysrbima_23_24.R;

public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        findViewById(R.id.claims).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this, NewClaimListActivity.class));
                // Called right after startActivity so these animations replace the default ones
                // for this one transition.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
    }
}
