package app.adapter;

import com.alveno.apps.R;
import pc.b_2;
import sc.a_2;

public class PlaceholderItemConfig extends b_2 {
    @Override
    public int a() {
        // Always reports 1.
        return 1;
    }

    @Override
    public void b(int position, a_2 sink) {
        // Every position gets the placeholder drawable.
        sink.a(R.drawable.placeholder);
    }
}
