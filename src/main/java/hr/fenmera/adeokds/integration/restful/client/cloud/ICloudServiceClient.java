package hr.fenmera.adeokds.integration.restful.client.cloud;

/**
 * The cloud's Retrofit service, implemented by RestAdapter.create.
 */
public interface ICloudServiceClient {
}
