package com.cyrira.ysrbima_23_24.Activity.ClaimsModule;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cyrira.ysrbima_23_24.R;
import com.cyrira.ysrbima_23_24.Utility.Textview;

/** Shows the claim that the list opened, by its rice card number and secretariat code. */
public class ClaimDetailsActivity extends AppCompatActivity {
    Textview ricetxt, seccodetxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim_details);
        ricetxt = findViewById(R.id.ricetxt);
        seccodetxt = findViewById(R.id.seccodetxt);
        // A missing "rice" or "seccode" extra gives null, which setText shows as empty text. The
        // list puts both extras when a row's card is tapped.
        ricetxt.setText(getIntent().getStringExtra("rice"));
        seccodetxt.setText(getIntent().getStringExtra("seccode"));
    }
}
