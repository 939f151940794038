package scan;

/**
 * What finds devices; listeners are told which one reports.
 */
public interface ScanProvider {
}
