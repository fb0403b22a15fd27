/*
 * Receives the result of one location attempt: a LocationModelBean on success, or a message on
 * failure.
 */
package location;

import com.qualerel.common.utils.locetion.LocationModelBean;

public interface LocationCallback {
    void locationSuccessful(LocationModelBean locationModelBean);
    void locationFailure(String message);
}
