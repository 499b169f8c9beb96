package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.cache.AppState;
import app.cache.Constants;
import com.bumptech.glide.Glide;

import com.jsibbold.zoomage.ZoomageView;
import com.alveno.apps.R;

/**
 * Pager over the pictures held in AppState.currentEstate. Both the page count and the page content
 * are read from it each time they are needed.
 */
public class ImagePagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;

    public ImagePagerAdapter(Context context) {
        this.context = context;
    }

    // Remove a page for the given position
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // remove View at position
        ((ViewPager) container).removeView((View) object);
    }

    // Return the number of views available
    @Override
    public int getCount() {

        // The count must match the picture list whenever the pager builds pages, or get(position)
        // below goes out of range.
        return AppState.currentEstate.getEstate().getPictures().size();
    }

    // Return true if view is assigned to the object
    @Override
    public boolean isViewFromObject(View view, Object object) {

        // An identity check is enough because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    // Return an object representing the page at the position
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.custom_layout, null);

        ZoomageView zoomageView = view.findViewById(R.id.myZoomageView);

        // picUrl is appended directly to Constants.siteUrl. The same placeholder is shown while
        // loading and when loading fails.
        Glide.with(context)
                .load(Constants.siteUrl + AppState.currentEstate.getEstate().getPictures().get(position).getPicUrl())
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .into(zoomageView);

        // Add the View and return it
        ((ViewPager) container).addView(view, 0);

        // The returned view is the key that destroyItem removes and isViewFromObject compares
        // against.
        return view;
    }
}
