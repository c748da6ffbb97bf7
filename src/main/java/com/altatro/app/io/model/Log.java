package com.altatro.app.io.model;

/** The play log model under the application's package: the same model as the gucdxj one. */
public class Log extends com.altatro.gucdxj.io.model.Log {
}
