package mapper

import app.catalog2.DepartmentInfoModel
import app.model2.DepartmentContacts
import app.model2.DepartmentDetails

/**
 * [SectionMapper] преобразует entity-модели [DepartmentDetails] и их вложенные структуры
 * (контакты, тэги, юр. данные) в domain-модели.
 */
class SectionMapper {
  private fun mapSubOption(entity: DepartmentContacts): DepartmentInfoModel.DepartmentContactsModel =
    DepartmentInfoModel.DepartmentContactsModel(
      phone = entity.phone,
      telegram = entity.telegram
    )

  private fun mapSection(entity: DepartmentDetails): DepartmentInfoModel =
    DepartmentInfoModel(
      id = entity.id,
      address = entity.address,
      latitude = entity.latitude,
      longitude = entity.longitude,
      photoUrl = entity.photoUrl ?: "",
      photoUrls = entity.photoUrls,
      description = entity.description,
      infoTagList = mapSectionItems(entity.infoTagList),
      workTimes = entity.workTimes,
      isMini = entity.isMini,
      isFullDay = entity.isFullDay,
      legalDetails = mapImage(entity.legalDetails),
      departmentContacts = mapSubOption(entity.departmentContacts),
      rating = entity.rating
    )

  private fun mapImage(entity: DepartmentDetails.LegalDetails?) =
    entity?.let {
      DepartmentInfoModel.LegalDetailsModel(
        title = it.title,
        inn = it.inn,
        kpp = it.kpp,
        bik = it.bik
      )
    }

  /**
   * Преобразует сущность тэга [DepartmentDetails.InfoTag] в модель [DepartmentInfoModel.InfoTagModel].
   *
   * @param entity модель, описывающая инфо-тэг
   * @return модель с нужными полями для отображения
   */
  private fun mapSectionItem(entity: DepartmentDetails.InfoTag): DepartmentInfoModel.InfoTagModel {
    return DepartmentInfoModel.InfoTagModel(
      id = entity.id,
      iconUrl = entity.iconUrl,
      text = entity.text
    )
  }

  /**
   * Преобразует список сущностей [DepartmentDetails.InfoTag] в список [DepartmentInfoModel.InfoTagModel].
   *
   * Используется при маппинге [DepartmentDetails].
   *
   * @param items список тэгов
   * @return список моделей тэгов
   */
  private fun mapSectionItems(items: List<DepartmentDetails.InfoTag>): List<DepartmentInfoModel.InfoTagModel> {
    return items.map { mapSectionItem(it) }
  }

  fun mapSections(items: List<DepartmentDetails>): List<DepartmentInfoModel> {
    return items.map { mapSection(it) }
  }
}
