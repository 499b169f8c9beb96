// Stand-in for the Map.ir service SDK (ir.map.servicesdk; not served by Maven Central): place
// search and reverse geocoding answered from a small list of Iranian places kept here instead of
// the Map.ir servers.
package ir.map.servicesdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ir.map.servicesdk.enums.FilterOptions;
import ir.map.servicesdk.enums.SelectOptions;
import ir.map.servicesdk.model.base.MapirError;
import ir.map.servicesdk.model.inner.SearchItem;
import ir.map.servicesdk.request.SearchRequest;
import ir.map.servicesdk.response.ReverseGeoCodeResponse;
import ir.map.servicesdk.response.SearchResponse;

/**
 * Answers arrive later on the main thread, as a network answer would. A search with no match and
 * a point with no place within {@link #REVERSE_RADIUS_KM} report an error.
 */
public class MapService {

    private static final double REVERSE_RADIUS_KM = 50;

    /**
     * The stub answers every search and reverse geocode from these thirteen places alone, so a
     * place not listed here is never found, while the Map.ir SDK asks the Map.ir servers.
     */
    private static final List<SearchItem> PLACES = Collections.unmodifiableList(Arrays.asList(
            new SearchItem("میدان نقش جهان", "اصفهان، خیابان سپه، میدان نقش جهان", "اصفهان", "اصفهان", "نقش جهان", "square", SelectOptions.POI, 32.6575, 51.6776),
            new SearchItem("کاخ چهلستون", "اصفهان، خیابان استانداری، باغ چهلستون", "اصفهان", "اصفهان", "نقش جهان", "museum", SelectOptions.POI, 32.6572, 51.6722),
            new SearchItem("سی و سه پل", "اصفهان، انتهای خیابان چهارباغ عباسی، سی و سه پل", "اصفهان", "اصفهان", "سی و سه پل", "bridge", SelectOptions.POI, 32.6444, 51.6676),
            new SearchItem("کلیسای وانک", "اصفهان، جلفا، خیابان کلیسا", "اصفهان", "اصفهان", "جلفا", "church", SelectOptions.POI, 32.6350, 51.6556),
            new SearchItem("خیابان چهارباغ عباسی", "اصفهان، خیابان چهارباغ عباسی", "اصفهان", "اصفهان", "چهارباغ", "primary", SelectOptions.ROADS, 32.6505, 51.6685),
            new SearchItem("جلفا", "اصفهان، محله جلفا", "اصفهان", "اصفهان", "جلفا", "neighbourhood", SelectOptions.REGION, 32.6370, 51.6570),
            new SearchItem("استان اصفهان", "استان اصفهان", "اصفهان", "اصفهان", "", "province", SelectOptions.PROVINCE, 32.6546, 51.6680),
            new SearchItem("برج آزادی", "تهران، میدان آزادی", "تهران", "تهران", "آزادی", "monument", SelectOptions.POI, 35.6997, 51.3380),
            new SearchItem("برج میلاد", "تهران، بزرگراه شهید همت، برج میلاد", "تهران", "تهران", "گیشا", "tower", SelectOptions.POI, 35.7448, 51.3753),
            new SearchItem("آرامگاه حافظ", "شیراز، بلوار گلستان، حافظیه", "فارس", "شیراز", "حافظیه", "monument", SelectOptions.POI, 29.6257, 52.5583),
            new SearchItem("حرم امام رضا", "مشهد، حرم مطهر رضوی", "خراسان رضوی", "مشهد", "حرم", "shrine", SelectOptions.POI, 36.2880, 59.6157),
            new SearchItem("بازار تبریز", "تبریز، خیابان جمهوری اسلامی، بازار", "آذربایجان شرقی", "تبریز", "بازار", "marketplace", SelectOptions.POI, 38.0810, 46.2920),
            new SearchItem("میدان امیرچخماق", "یزد، خیابان امام خمینی، میدان امیرچخماق", "یزد", "یزد", "امیرچخماق", "square", SelectOptions.POI, 31.8935, 54.3710)));

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Places whose title, address, neighbourhood or city holds the request's text, of the selected
     * kinds and in the filtered province, nearest to the request's location first.
     */
    public void search(SearchRequest request, ResponseListener<SearchResponse> listener) {
        List<SearchItem> found = new ArrayList<>();
        String province = request.getFilters().get(FilterOptions.PROVINCE);
        for (SearchItem place : PLACES) {
            boolean kind = request.getSelects().isEmpty() || request.getSelects().contains(place.getSelectOption());
            boolean inProvince = province == null || province.equals(place.getProvince());
            // A place matches on a plain substring test of the trimmed text against its title,
            // address, neighbourhood or city, and blank text matches every place; the Map.ir
            // servers do their own matching and ranking, which this does not imitate.
            if (kind && inProvince && matches(place, request.getText().trim())) {
                found.add(place);
            }
        }
        if (request.getLatitude() != null) {
            final double latitude = request.getLatitude();
            final double longitude = request.getLongitude();
            Collections.sort(found, (a, b) -> Double.compare(
                    distanceKm(latitude, longitude, a.getGeom().getLatitude(), a.getGeom().getLongitude()),
                    distanceKm(latitude, longitude, b.getGeom().getLatitude(), b.getGeom().getLongitude())));
        }
        mainHandler.post(() -> {
            if (found.isEmpty()) {
                listener.onError(new MapirError("نتیجه ای یافت نشد"));
            } else {
                listener.onSuccess(new SearchResponse(found));
            }
        });
    }

    /** The nearest place's city and address. */
    public void reverseGeoCode(double latitude, double longitude, ResponseListener<ReverseGeoCodeResponse> listener) {
        SearchItem nearest = null;
        double nearestKm = REVERSE_RADIUS_KM;
        for (SearchItem place : PLACES) {
            double km = distanceKm(latitude, longitude, place.getGeom().getLatitude(), place.getGeom().getLongitude());
            if (km <= nearestKm) {
                nearest = place;
                nearestKm = km;
            }
        }
        final SearchItem answer = nearest;
        mainHandler.post(() -> {
            if (answer == null) {
                listener.onError(new MapirError("آدرسی برای این نقطه یافت نشد"));
            } else {
                // The address given back is that of the nearest listed place, not of the point
                // itself as a Map.ir reverse geocode would describe it.
                listener.onSuccess(new ReverseGeoCodeResponse(answer.getCity(), answer.getAddress()));
            }
        });
    }

    private static boolean matches(SearchItem place, String text) {
        return text.isEmpty() || place.getTitle().contains(text) || place.getAddress().contains(text)
                || place.getNeighborhood().contains(text) || place.getCity().contains(text);
    }

    /** Equirectangular approximation, close enough at city scale. */
    private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double x = Math.toRadians(lon2 - lon1) * Math.cos(Math.toRadians((lat1 + lat2) / 2));
        double y = Math.toRadians(lat2 - lat1);
        return Math.sqrt(x * x + y * y) * 6371;
    }
}
