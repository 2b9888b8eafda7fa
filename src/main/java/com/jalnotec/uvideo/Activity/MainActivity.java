/*
 * Fills Data_Fetch.camlist synchronously in onCreate, before either button can be tapped, so the
 * list screens started here find the parsed cams already in memory. The two Intents use different
 * extra keys: cate_1 for Latest and cate_4 for Featured.
 */
package com.jalnotec.uvideo.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnotec.uvideo.R;
import com.jalnotec.uvideo.Utils.Data_Fetch;

/**
 * Launcher: loads the cam list, then opens Latest or Featured with its category.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_main );
        // A missing or malformed cams resource makes fetchData throw a RuntimeException, so
        // onCreate fails here rather than later in a list screen.
        Data_Fetch.fetchData( this );
        findViewById( R.id.latest ).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity( new Intent( MainActivity.this, Latest.class ).putExtra( "cate_1", "Latest" ) );
            }
        } );
        findViewById( R.id.featured ).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity( new Intent( MainActivity.this, Featured.class ).putExtra( "cate_4", "Featured" ) );
            }
        } );
    }
}
