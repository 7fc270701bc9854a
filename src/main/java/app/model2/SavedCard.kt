/*
 * Identifies a payment card in one of two ways: by an existing cardId, or by holder, token and a
 * save flag. Each constructor sets the other fields to null.
 */
package app.model2

class SavedCard {

	val cardId: Int?

	val holder: String?
	val token: String?

	val saveCard: Boolean?

	constructor(id: Int){
		this.cardId = id
		this.holder = null
		this.token = null
		this.saveCard = null
	}

	constructor(holder: String, token: String, isSaveCard: Boolean){
		this.cardId = null
		this.holder = holder
		this.token = token
		this.saveCard = isSaveCard
	}
}
