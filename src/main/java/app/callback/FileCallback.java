/*
 * Specialises the callback for downloads whose result is a File, with the parsing done by a
 * FileResponseConverter. The converter is built from an optional target directory and file name
 * and is handed this callback. convertResponse delegates to the converter and then closes the
 * response.
 */
package app.callback;

import java.io.File;

import app.convert.FileResponseConverter;
import app.model.CallbackResponse;
import okhttp3.Response;

public abstract class FileCallback extends AbstractCallback<File> {
    private FileResponseConverter converter;/*文件类型的解析需要用到目标目录和文件名*/

    @Override
    public abstract void onSuccess(CallbackResponse callbackResponse);

    public FileCallback() {
        // Both the directory and the file name reach the converter as null.
        this(null);
    }

    public FileCallback(String fileName) {
        this(null, fileName);
    }

    /**
     * @param destFileDir 目标文件存储的文件夹路径
     * @param destFileName 目标文件存储的文件名
     */
    public FileCallback(String destFileDir, String destFileName) {
        converter = new FileResponseConverter(destFileDir, destFileName);
        converter.setCallback(this);
    }

    @Override
    public File convertResponse(Response response) throws Throwable {
        File file = converter.convertResponse(response);
        // Runs only after the converter has returned; if conversion throws, the exception leaves
        // before this close.
        response.close();
        return file;
    }
}
