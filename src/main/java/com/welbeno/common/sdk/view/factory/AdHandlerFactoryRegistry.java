/*
 * Maps integer ad factory type codes to the AdHandlerFactory that serves them. registerAll fills
 * the shared static map once, and findHandler looks codes up, falling back to
 * AdHandlerFactory.DEFAULT. Lookups made before registration, or with unknown codes, therefore
 * still return a factory and never null.
 */
package com.welbeno.common.sdk.view.factory;

import com.welbeno.common.sdk.common.log.Logger;
import com.welbeno.common.sdk.view.factory.banner.BannerAdHandlerFactory;
import com.welbeno.common.sdk.view.express.ExpressAdFactory;
import com.welbeno.common.sdk.view.factory.feed.InformationFlowAdHandlerFactory;
import com.welbeno.common.sdk.view.factory.interstitial.InterstitialAdHandlerFactory;
import com.welbeno.common.sdk.view.factory.splash.SplashAdHandlerFactory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

final class AdHandlerFactoryRegistry {

    /**
     * Concurrent map, so lookups from other threads can run while registerAll is still filling it.
     */
    static Map<Integer, AdHandlerFactory> handlers = new ConcurrentHashMap<>();
    static AtomicBoolean registered = new AtomicBoolean();




    public static void registerAll() {
    	Logger.d("AHRFCYC", "register enter , cr = " + registered.get());
        // Only the first caller fills the map. A concurrent second caller returns at once and may
        // look up codes before all entries are added.
        if (registered.compareAndSet(false, true)) {
        	
        	Logger.d("AHRFCYC", "push to container");
            handlers.put(100, new SplashAdHandlerFactory());
            handlers.put(101, new BannerAdHandlerFactory());
            handlers.put(1, new InformationFlowAdHandlerFactory());
            handlers.put(105, new InterstitialAdHandlerFactory());
            handlers.put(10086, new ExpressAdFactory());
            
            // These four codes are mapped explicitly to the default factory, which gives the same
            // result as leaving them unregistered.
            handlers.put(106, AdHandlerFactory.DEFAULT);
            handlers.put(108, AdHandlerFactory.DEFAULT);
            handlers.put(107, AdHandlerFactory.DEFAULT);
            handlers.put(109, AdHandlerFactory.DEFAULT);

        }
    }


    public static AdHandlerFactory findHandler(int targetAdFactoryType) {
        AdHandlerFactory of = handlers.get(targetAdFactoryType);
        Logger.d("AHRFCYC", "find AdHandlerFactory = " + targetAdFactoryType);
        // For example, code 101 after registration yields the banner factory, while 999 yields
        // DEFAULT.
        return of == null ? AdHandlerFactory.DEFAULT : of;
    }

}
