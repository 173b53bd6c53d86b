package services;

/**
 * DownloadingProcess 创建它，但不调用任何成员。
 */
public class FileUtils {
}
