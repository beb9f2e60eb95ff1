package cn.com.pelnofen.faceservice.bean;

/**
 * 文件上传接口的响应
 */

public class UploadFileResponse extends BaseResponse {
}
