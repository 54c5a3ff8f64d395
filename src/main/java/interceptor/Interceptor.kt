package interceptor

/** One step a request passes through on its way to the server: [app.interceptor.Interceptor]. */
typealias Interceptor = app.interceptor.Interceptor
