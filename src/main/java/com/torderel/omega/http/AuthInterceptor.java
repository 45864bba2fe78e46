/*
 * Rewrites OkHttp requests bound for the configured API host. It adds the api key and a session
 * query parameter chosen by resolveAuthentication, then copies the config headers. A failed
 * response carrying an integer Retry-After header is retried once after a delay. checkResponse
 * then turns error statuses into typed Omega exceptions. Requests to other hosts pass through
 * unchanged.
 */
package com.torderel.omega.http;

import com.torderel.omega.entity.Status;
import com.torderel.omega.enumeration.AuthenticationType;
import com.torderel.omega.exception.OmegaAuthenticationFailedException;
import com.torderel.omega.exception.OmegaDuplicateEntryException;
import com.torderel.omega.exception.OmegaInvalidAcceptHeaderException;
import com.torderel.omega.exception.OmegaInvalidParametersException;
import com.torderel.omega.exception.OmegaNotFoundException;
import com.torderel.omega.exception.OmegaServiceErrorException;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Converter;

public class AuthInterceptor implements Interceptor {

    private final OmegaConfig config;

    public AuthInterceptor(OmegaConfig config) {
        this.config = config;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Forwards the constructor's config; interceptRequest can also be called directly with a
        // different config.
        return interceptRequest(chain, config);
    }

    public Response interceptRequest(Chain chain, OmegaConfig config) throws IOException {
        Request original = chain.request();
        Response response;
        // only requests to the api host are customized
        if (!config.getApiHost().contains(original.url().host())) {
            response = chain.proceed(original);
        } else {
            HttpUrl.Builder urlBuilder = original.url().newBuilder();

            // Request customization: add request headers
            Request.Builder requestBuilder = original.newBuilder();

            // Add the api key when present
            String apiKey = config.getApiKey();
            if (apiKey != null) {
                // Added as an already-encoded query parameter, so the key is not escaped here.
                urlBuilder.addEncodedQueryParameter(config.PARAM_API_KEY, apiKey);
            }

            // Apply Authentication
            AuthenticationType authType = resolveAuthentication(urlBuilder, config);
            applyAuthentication(urlBuilder, authType, config);

            Map<String, String> headers = config.getHeader();
            if (headers != null) {
                for (String str : headers.keySet()) {
                    // addHeader appends, so a header already on the request keeps its value and
                    // gains a second one.
                    requestBuilder.addHeader(str, headers.get(str));
                }
            }

            // Set the updated URL
            requestBuilder.url(urlBuilder.build());

            // Proceed with updated request
            response = chain.proceed(requestBuilder.build());
            if (!response.isSuccessful()) {
                String retryTimes = response.header("Retry-After");
                if (retryTimes != null) {
                    try {
                        int seconds = Integer.parseInt(retryTimes);
                        // Example: "Retry-After: 2" waits 2.5 s (2500 ms), then sends the same
                        // request once more. The first response is closed only after the retry
                        // returns.
                        double secondsWithJitter = seconds + 0.5;
                        int millis = (int) (secondsWithJitter * 1000);
                        Thread.sleep(millis);
                        Response retried = chain.proceed(requestBuilder.build());
                        response.close();
                        response = retried;
                    } catch (Exception e) {

                    }
                }
            }
            checkResponse(response, config);
        }

        return response;
    }

    void checkResponse(Response response, OmegaConfig config) throws IOException {
        // Any status outside 200–299 has its body parsed into Status. The switch uses status_code
        // from that body, not the HTTP code. Codes not listed throw nothing, and the response is
        // returned as is.
        if (response.code() < 200 || response.code() > 299) {
            Status s = parseStatus(response.body(), config);
            switch (s.status_code) {
                case 401: // Authentication failed
                    throw new OmegaAuthenticationFailedException(
                            s.status_code,
                            s.status_message
                    );
                case 403: // Duplicate Entry
                    throw new OmegaDuplicateEntryException(
                            s.status_code,
                            s.status_message
                    );
                case 404: // 404 호출하는 리소스가 없거나 없을 때
                    throw new OmegaNotFoundException(
                            s.status_code,
                            s.status_message
                    );
                case 405: // 요청 URL이 Method Not Allowed일 때
                case 500: // 서버 내부 에러
                case 501: // 기능 구현 안되있을 때
                case 503: // 서버 과부하, 유지 보수
                case 504:
                    throw new OmegaServiceErrorException(
                            s.status_code,
                            s.status_message
                    );
                case 400:
                case 422:
                    throw new OmegaInvalidParametersException(
                            s.status_code,
                            s.status_message
                    );
                case 406:
                    throw new OmegaInvalidAcceptHeaderException(
                            s.status_code,
                            s.status_message
                    );
            }
        }
    }

    Status parseStatus(ResponseBody response, OmegaConfig config) throws IOException {
        // The converter comes from the Retrofit instance in config, so error bodies are read in
        // the same format as regular API responses.
        Converter<ResponseBody, Status> converter = config.getRetrofit().responseBodyConverter(Status.class, Status.class.getAnnotations());
        Status status = converter.convert(response);
        return status;
    }

    void applyAuthentication(HttpUrl.Builder urlBuilder, AuthenticationType authType, OmegaConfig config) {
        // A null authType, meaning no source chose a session, adds no session parameter.
        if (AuthenticationType.GUEST == authType) {
            urlBuilder.addEncodedQueryParameter(config.PARAM_GUEST_SESSION_ID, config.getGuestSessionId());
        } else if (AuthenticationType.ACCOUNT == authType) {
            urlBuilder.addEncodedQueryParameter(config.PARAM_SESSION_ID, config.getSessionId());
        }
    }

    /**
     * Precedence: the URL fragment via AuthenticationType.get, then the "authentication" query
     * parameter, then whichever session the config holds.
     */
    AuthenticationType resolveAuthentication(HttpUrl.Builder builder, OmegaConfig config) {
        AuthenticationType type = null;
        HttpUrl url = builder.build();
        String authQuery = url.queryParameter("authentication");
        type = AuthenticationType.get(url.fragment());

        if (type == null) {
            if (authQuery != null) {
                // Any value other than "account", such as "guest" or "x", picks GUEST. The
                // parameter itself stays in the URL.
                if (authQuery.equals("account")) {
                    type = AuthenticationType.ACCOUNT;
                } else {
                    type = AuthenticationType.GUEST;
                }
            } else {
                // With no explicit choice, an account session wins over a guest session. With
                // neither, null is returned.
                if (config.hasAccountSession()) {
                    type = AuthenticationType.ACCOUNT;
                } else if (config.hasGuestSession()) {
                    type = AuthenticationType.GUEST;
                }
            }
        }
        return type;
    }
}
