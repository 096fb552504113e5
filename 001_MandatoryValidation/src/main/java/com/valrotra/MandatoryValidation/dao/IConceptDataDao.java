/*
 * Contract for concept-data storage: save, read, overwrite, list and delete lists of concept
 * entities by concept name, plus a bulk save of a whole concept map.
 */
package com.valrotra.MandatoryValidation.dao;

import com.valrotra.MandatoryValidation.entity.ConceptDataEntity;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public interface IConceptDataDao {
	
	public void saveConcept(List<ConceptDataEntity> conceptDataEntitiesList,String concept);
	
	public List<ConceptDataEntity> getOneConceptData(String concept);

	public void updateConceptData(List<ConceptDataEntity> conceptDataEntitiesList,String concept);
	
	public Map<String,List<ConceptDataEntity>> getAllConceptData();

	public void deleteConceptData(String concept);

	public void saveAllConceptData(Map<String, List<ConceptDataEntity>> conceptDataMap);
	
}
