package app.score.retrofit;

import c.d.d.Gson;

import e.HttpUrl;
import e.OkHttpClient;

import g.BuiltInConverters;
import g.OptionalConverterFactory;
import g.Platform;
import g.Retrofit;
import g.k0.a.GsonConverterFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

public class RetrofitFactory {

    public static Retrofit retrofit;

    public static Retrofit getRetrofit(){
        if (retrofit == null){
            Platform platform = Platform.c;
            List converterFactories = new ArrayList<>();
            ArrayList callAdapterFactories = new ArrayList<>();
            Objects.requireNonNull("https://scores.example/", "baseUrl == null");
            HttpUrl baseUrl = HttpUrl.d("https://scores.example/");
            Objects.requireNonNull(baseUrl, "baseUrl == null");
            List<String> pathSegments = baseUrl.f_4;
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }
            Gson gson = new Gson();
            converterFactories.add(Objects.requireNonNull(new GsonConverterFactory(gson), "factory == null"));
            if (baseUrl == null) {
                throw new IllegalStateException("Base URL required.");
            }
            OkHttpClient callFactory = new OkHttpClient();
            Executor callbackExecutor = platform.a();
            List adapterFactories = new ArrayList<>(callAdapterFactories);
            adapterFactories.addAll(platform.a(callbackExecutor));
            // Built-in converters first, then Gson, then Optional support where the platform has it
            List converters = new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
            converters.add(new BuiltInConverters());
            converters.addAll(converterFactories);
            converters.addAll(platform.a ? Collections.singletonList(OptionalConverterFactory.a) : Collections.emptyList());
            retrofit = new Retrofit(callFactory, baseUrl, Collections.unmodifiableList(converters),
                    Collections.unmodifiableList(adapterFactories), callbackExecutor, false);
        }

        return retrofit;
    }
}
