/*
 * Describes one payment option shown to the user, and maps API strings onto the PaymentMethod and
 * PaymentGateway enums.
 */
package app.model2

data class PaymentMethods(
	val payType: PaymentMethod,
	val title: String,
	val merchant: String?,
	val gateway: String?,
	val disabled: Boolean
)
{

	override fun toString(): String =
		"PaymentType(payType=$payType, title=$title, merchant=$merchant, gateway=$gateway, disabled=$disabled)"

	/** The payment method of this option. */
	val type: PaymentMethod
		get() = payType

	/** The text shown for this option. */
	val description: String
		get() = title

	/** The payment method of this option, as the tips screen names it. */
	val method: PaymentMethod
		get() = payType

	/** The text shown for this option, as the tips screen names it. */
	val name: String
		get() = title

	@Suppress("EnumEntryName")
	enum class PaymentGateway(val apiGateway: String) {
		quasaVia("cloud");

		companion object {
			/**
			 * Scans the entries for a matching apiGateway, so a null or unknown name returns null.
			 */
			fun findByName(name: String?): PaymentGateway? {
				values().forEach { pt ->
					if (pt.apiGateway == name)
						return pt
				}
				return null
			}
		}
	}

	/**
	 * parentName groups related methods; for example, GPAY and TALDAVEL both fall under online.
	 */
	enum class PaymentMethod(val apiName: String, val parentName: String) {
		CASH("cash", "cash"),
		CASHLESS("cashless", "cashless"),
		ONLINE("online", "online"),
		GPAY("google_pay", "online"),
		TALDAVEL("sber", "online"),
		SBP("qr", "qr"),
		KASPI_QR("kaspi_qr", "kaspi_qr"),
		UNDEFINED("", "");

		/** The code the API and the payment models use for this method. */
		val code: String
			get() = apiName

		companion object {
			/**
			 * Unlike findByName, a failed lookup returns UNDEFINED rather than null. A null name
			 * never matches, because every apiName is a non-null String.
			 */
			fun findByApiName(name: String?): PaymentMethod {
				values().forEach { pt ->
					if (pt.apiName == name)
						return pt
				}
				return PaymentMethod.UNDEFINED
			}

			/** The method whose code is given; UNDEFINED for a null or unknown code. */
			fun fromCode(code: String?): PaymentMethod = findByApiName(code)
		}
	}
}
