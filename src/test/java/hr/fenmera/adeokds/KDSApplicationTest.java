package hr.fenmera.adeokds;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import hr.fenmera.adeokds.integration.restful.client.cloud.CloudServiceClient;
import hr.fenmera.adeokds.integration.restful.client.cloud.ICloudServiceClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric boots the app from the manifest, as the README's start command does.
 */
@RunWith(RobolectricTestRunner.class)
public class KDSApplicationTest {

    @Test
    public void startBuildsTheCloudService() {
        // Without a context, get can only hand back a service that the start has built.
        ICloudServiceClient service = CloudServiceClient.get(null);
        assertNotNull(service);
        System.out.println(RuntimeEnvironment.getApplication() + " started; cloud service: " + service);
    }

    @Test
    public void getReturnsTheSameServiceEachTime() {
        assertSame(CloudServiceClient.get(RuntimeEnvironment.getApplication()), CloudServiceClient.get(null));
    }
}
