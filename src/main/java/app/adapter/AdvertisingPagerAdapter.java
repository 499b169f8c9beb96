/*
 * Feeds a ViewPager with one advertisement page per entry of the list given to the constructor.
 * instantiateItem builds each page when it is needed and destroyItem removes it. For each page,
 * instantiateItem inflates the layout and fills in the title, description and phone text. It loads
 * the banner and an optional logo through Glide from paths appended to Constants.siteUrl. It then
 * wires the button either to open the ad's link or to open the dialer. The constructor keeps the
 * caller's list reference, and every method reads that list by position.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultAdvertisings;

import app.cache.Constants;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AdvertisingPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Fetched again from the context on every instantiateItem call rather than once in the
     * constructor.
     */
    private LayoutInflater inflater;

    private List<ResultAdvertisings> advertisings;

    public AdvertisingPagerAdapter(Context context , List<ResultAdvertisings> advertisings)
    {
        this.context = context;
        this.advertisings = advertisings;
    }

    /**
     * The object passed in is the page view that instantiateItem returned, so it can be cast to
     * View and detached directly.
     */
    @Override
    public void destroyItem(ViewGroup pager, int position, Object view) {
        ((ViewPager) pager).removeView((View) view);
    }
    @Override
    public int getCount() {
        // An empty list gives a pager with no pages.
        return advertisings.size();
    }
    @Override
    public Object instantiateItem(ViewGroup pager, final int position) {

        View itemView = null;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent because the view is attached to the pager by addView at the end
        // of instantiateItem.
        itemView = inflater.inflate(R.layout.rec_custom_estate, null);

        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageview);
        CircleImageView logoURL = (CircleImageView) itemView.findViewById(R.id.img_logo);
        TextView title = (TextView) itemView.findViewById(R.id.txv_title);
        TextView desc = (TextView) itemView.findViewById(R.id.txv_desc);
        TextView phone = (TextView) itemView.findViewById(R.id.txv_phone);
        title.setText(advertisings.get(position).getTitle());
        desc.setText(advertisings.get(position).getDescription());
        phone.setText(advertisings.get(position).getPhoneNumber());

        // The stored banner path is relative and is joined to Constants.siteUrl. The placeholder
        // is shown while loading and also when loading fails.
        Glide.with(context)
                .load(Constants.siteUrl + advertisings.get(position).getBannerPicUrl())
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .into(imageView);

        // اگر آقد هدیه بود
        // بلینک شود
        if (advertisings.get(position).getIsGift()){
            // Alpha goes from 0 to 1 over 500 ms and then reverses, repeating forever, so the text
            // fades in and out continuously. One Animation instance drives both views, so they
            // blink in step.
            Animation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(500); //You can manage the time of the blink with this parameter
            anim.setStartOffset(20);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            phone.startAnimation(anim);
            desc.startAnimation(anim);
        }

        // A null or whitespace-only logo path skips this block, so the logo view keeps the
        // visibility set in the layout.
        if (advertisings.get(position).getLogoUrl() != null &&
                !advertisings.get(position).getLogoUrl().trim().equals("")){
            logoURL.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(Constants.siteUrl + advertisings.get(position).getLogoUrl())
                    .placeholder(R.drawable.placeholder)
                    .into(logoURL);
        }

        AppCompatButton buttonSee = (AppCompatButton) itemView.findViewById(R.id.btn_see);

        // Type 0 makes the button open the ad's link. Every other type value makes it dial the
        // ad's phone number.
        if (advertisings.get(position).getType() == 0){
            buttonSee.setText("جهت مشاهده کلیک کنید");

            buttonSee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // باز کردن لینک
                    try{
                        // Uri.parse throws on a null link, and startActivity throws when no app
                        // handles the intent. Both are caught here, so a tap then does nothing
                        // except print the stack trace.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(advertisings.get(position).getLinkUrl()));
                        context.startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }else{
            buttonSee.setText("جهت تماس کلیک کنید");

            buttonSee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        // ACTION_DIAL only opens the dialer with the number filled in, so no call
                        // permission is involved.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts( "tel", advertisings.get(position).getPhoneNumber(), null));
                        context.startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }

        ((ViewPager) pager).addView(itemView, 0);
        // return the view
        return itemView;

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own view, so the match is a reference comparison.
        return view == object;
    }
}
