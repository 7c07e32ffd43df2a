/*
 * Concrete application that supplies the package name and takes its debug flag from
 * AppConfig.DEBUG.
 */
package se.telnera.app;

import se.draverex.historylib.AttractionApplication;


public class ExplorationsApplication extends AttractionApplication {
    @Override
    public String getApplicationPackageName() {
        return "se.telnera.app";
    }

    @Override
    public String getBase64EncodedPublicBillingKey() {
        return null;
    }

    @Override
    public boolean isDebug() {
        return AppConfig.DEBUG;
    }
}
