package app.data.remote;

import coroutines.Completion;

import http.ResponseContent;

import httpapi.HttpGet;
import httpapi.RequestUrl;
import httpapi.StreamedBody;

public interface QueryService {
    @HttpGet
    @StreamedBody
    Object download(@RequestUrl String url, Completion<? super ResponseContent> continuation);
}
