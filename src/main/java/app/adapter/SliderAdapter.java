/*
 * Feeds a ViewPager with one image page per Slider, loading each image from the site URL with a
 * placeholder shown while loading and on error. Taps on a page's image are passed, with that
 * page's index, to the PhotoItemClickListener given to the constructor.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.cache.Constants;
import app.listener.PhotoItemClickListener;

import com.bumptech.glide.Glide;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.Slider;

import java.util.List;

public class SliderAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<Slider> sliders;
    private PhotoItemClickListener listener;


    public SliderAdapter(Context context, List<Slider> members, PhotoItemClickListener listener) {

        this.context = context;
        sliders = members;
        this.listener = listener;
    }

    /**
     * Removes the page view that instantiateItem added, since the object it returned is that same
     * view.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        return sliders.size();
    }


    @Override
    public Object instantiateItem(final ViewGroup container, int position) {

        // The inflater is looked up again on every call, and inflating with a null parent leaves
        // the page to get default layout params when added.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.rec_slider, null);

        ImageView imageView = view.findViewById(R.id.imageview);


        Glide.with(context)
                .load(Constants.siteUrl + sliders.get(position).getImageUrl())
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .into(imageView);



        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the index the page was created for.
                listener.onItemClick(v, position);
            }
        });

        ((ViewPager) container).addView(view, 0);

        // Returning the view itself is what lets isViewFromObject match pages by identity.
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
