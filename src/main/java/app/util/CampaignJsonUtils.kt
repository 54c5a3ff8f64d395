/*
 * Builds org.json objects that describe a campaign and an account, and creates a Glide module by
 * class name through reflection. buildAccountJson nests the account JSON from accountMetaToJson
 * next to a "data" object, which comes from the private CampaignWrapper.toJson. toJson starts from
 * campaignDataToJson and adds a platform tag and a nested "selfHandled" block. createGlideModule
 * turns each reflection failure into a RuntimeException through throwIncorrectGlideModule, and a
 * missing class into an IllegalArgumentException.
 */
package app.util

import app.campaign.CampaignContext
import app.campaign.CampaignWrapper
import app.selfhandled.CampaignMeta
import com.bumptech.glide.integration.okhttp3.OkHttpGlideModule
import io.sentry.d_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.InvocationTargetException

/**
 * The cast throws if the campaign context is null or not a CampaignContext.
 */
@Throws(JSONException::class)
fun campaignDataToJson(campaignData: CampaignMeta): JSONObject = JSONObject()
    .put("campaignName", campaignData.campaignName)
    .put("campaignId", campaignData.campaignId)
    .put("campaignContext", (campaignData.campaignContext as CampaignContext).payload)

/**
 * The class needs a no-argument constructor, and the new instance must be an OkHttpGlideModule, or
 * a RuntimeException is thrown. Only ClassNotFoundException is caught by the outer try, so the
 * RuntimeExceptions raised inside pass through unchanged.
 */
fun createGlideModule(className: String): OkHttpGlideModule = try {
    val clazz = Class.forName(className)
    val module = try {
        // getDeclaredConstructor() with no arguments throws NoSuchMethodException when no such
        // constructor exists. InvocationTargetException wraps anything the constructor itself
        // throws.
        clazz.getDeclaredConstructor().newInstance()
    } catch (e: InstantiationException) {
        throwIncorrectGlideModule(clazz, e)
    } catch (e: IllegalAccessException) {
        throwIncorrectGlideModule(clazz, e)
    } catch (e: NoSuchMethodException) {
        throwIncorrectGlideModule(clazz, e)
    } catch (e: InvocationTargetException) {
        throwIncorrectGlideModule(clazz, e)
    }
    if (module is OkHttpGlideModule) {
        module
    } else {
        throw RuntimeException("Expected instanceof GlideModule, but found: $module")
    }
} catch (e: ClassNotFoundException) {
    throw IllegalArgumentException(
        "Unable to find GlideModule implementation",
        e,
    )
}

/**
 * The return type is Nothing, so each catch branch above can stand as the value of the module
 * expression.
 */
fun throwIncorrectGlideModule(
    clazz: Class<*>,
    e: ReflectiveOperationException,
): Nothing = throw RuntimeException("Unable to instantiate GlideModule implementation for $clazz", e)

@Throws(JSONException::class)
fun buildAccountJson(accountMeta: d_2, campaign: CampaignWrapper?): JSONObject =
    JSONObject().apply {
    // The elvis branch only fires when campaign is null, because toJson and put both return
    // non-null objects, so the "data" key is always present.
    put("accountMeta", accountMetaToJson(accountMeta))
    campaign?.toJson()?.let {
        put("data", it)
    } ?: put("data", JSONObject())
}

@Throws(JSONException::class)
private fun CampaignWrapper.toJson(): JSONObject = campaignDataToJson(campaignData).put("platform", "android").apply {
    val content = campaign
    this.put(
        "selfHandled",
        JSONObject().apply {
            put("payload", content.payload)
            this.put("dismissInterval", content.dismissInterval)
            this.put(
                "displayRules",
                JSONObject().apply {
                    put("screenName", content.displayRules.screenName)
                    val allowedContext = content.displayRules.contexts
                    // A null context list is written as an empty array rather than being left out,
                    // so readers can rely on the key existing.
                    this.put(
                        "contexts",
                        if (allowedContext != null) {
                            JSONArray().apply {
                                for (context in allowedContext) {
                                    this.put(context)
                                }
                            }
                        } else {
                            JSONArray()
                        },
                    )
                },
            )
        },
    )
}
