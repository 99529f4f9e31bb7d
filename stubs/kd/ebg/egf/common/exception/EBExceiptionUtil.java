// Stand-in for the host platform's class: builds service exceptions.
package kd.ebg.egf.common.exception;

public class EBExceiptionUtil {

    public static EBServiceException serviceException(String message) {
        return new EBServiceException(message);
    }

    public static EBServiceException serviceException(Throwable cause) {
        return new EBServiceException(cause);
    }
}
