package com.alveno.apps.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alveno.apps.R;

import app.adapter.AddressAdapter;

/**
 * Searches places by the text typed. Tapping a result closes this screen; AddressAdapter leaves
 * the place in AppState (searchedLatitude, searchedLongitude, and searchedAddress, its name and
 * address), where GoogleMapActivity reads it when it shows again.
 */
public class GeocoderActivity extends AppCompatActivity {

    private RecyclerView addressList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geocoder);
        addressList = findViewById(R.id.rec_address);
        addressList.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        EditText searchEdit = findViewById(R.id.edt_search);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });
    }

    private void search(String text) {
        addressList.setAdapter(new AddressAdapter(this, text, (view, position) -> finish()));
    }
}
