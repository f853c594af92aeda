package ats.in.dolphinrfidLiveWebKLA1.andy.customexceptions;

/**
 * Thrown when this handheld has no lite server registered to connect to.
 */
public class DeviceNotRegisteredException extends Exception {
    public DeviceNotRegisteredException(String message) {
        super(message);
    }
}
