package hr.fenmera.adeokds;

import android.app.Application;

import hr.fenmera.adeokds.integration.restful.client.cloud.CloudServiceClient;

/**
 * The app's start: builds the process-wide cloud service.
 */
public class KDSApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        CloudServiceClient.get(this);
    }
}
