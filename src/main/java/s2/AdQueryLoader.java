/*
 * Requests ad query info for an ad unit and format. queryAdForFormat looks up the unit ID with
 * getAdUnitId and passes it to queryAd. queryAd builds an AdRequest from the injected factory,
 * maps the format with toAdFormat and starts QueryInfo.generate. The result arrives asynchronously
 * in a QueryInfoCallback, which is given the unit ID and a CallbackAdapter built from the service
 * and listener.
 */
package s2;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.scarads.UnityAdFormat;

import k2.AdQueryBase;
import k2.AdQueryCollector;
import k2.CallbackAdapter;
import k2.LoadListener;
import q2.RequestFactory;

public class AdQueryLoader extends AdQueryBase implements AdQueryCollector {

    /**
     * Called once per queryAd call, so every query gets a request of its own.
     */
    private RequestFactory requestFactory;

    public AdQueryLoader(RequestFactory requestFactory) {
        this.requestFactory = requestFactory;
    }

    @Override
    public void queryAd(Context context, String adUnitId, UnityAdFormat format, com.unity3d.scar.adapter.common.a_2 queryInfoService, LoadListener listener) {
        AdRequest adRequest = this.requestFactory.buildRequest();
        QueryInfoCallback queryListener = new QueryInfoCallback(adUnitId, new CallbackAdapter(queryInfoService, listener));
        QueryInfo.generate(context, this.toAdFormat(format), adRequest, queryListener);
    }

    @Override
    public void queryAdForFormat(Context context, UnityAdFormat format, com.unity3d.scar.adapter.common.a_2 queryInfoService, LoadListener listener) {
        this.queryAd(context, this.getAdUnitId(format), format, queryInfoService, listener);
    }

    /**
     * Every constant other than BANNER and REWARDED, INTERSTITIAL included, maps to
     * AdFormat.INTERSTITIAL; a null format makes the switch throw NullPointerException.
     */
    public AdFormat toAdFormat(UnityAdFormat format) {
        switch(format) {
            case BANNER:
                return AdFormat.BANNER;
            case REWARDED:
                return AdFormat.REWARDED;
            default:
                return AdFormat.INTERSTITIAL;
        }
    }
}
