/*
 * Loads an input JSON document into Redis and checks serialized formulas against it.
 * fetchFileDetails runs first: it streams the file and appends each fact, as a concept entity, to
 * its concept's list in the concept hash. fetchFormulaFiles then reads formula lists, plus
 * error-label and layout maps, from a serialized-object folder. It returns each formula that no
 * stored fact satisfies, filled in with its error message and, where known, its sheet and table.
 * The two methods share state only through that Redis hash, which this class never clears.
 */
package com.valrotra.MandatoryValidation.service;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.valrotra.MandatoryValidation.bean.DocumentInfo;
import com.valrotra.MandatoryValidation.bean.Elements;
import com.valrotra.MandatoryValidation.dao.ConceptDataDaoImpl;
import com.valrotra.MandatoryValidation.entity.ConceptDataEntity;
import com.valrotra.MandatoryValidation.util.ConstantUtils;
import com.valrotra.serializeutil.bean.FormulaDetailBean;
import com.valrotra.serializeutil.bean.LayoutBeanDetail;
import com.valrotra.serializeutil.util.DeserializeUtil;

import java.io.File;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Service Class for parsing the json File.
 *
 */
@Service
public class JsonReaderService {

	private static final Logger LOGGER = LogManager.getLogger(JsonReaderService.class);
	
	/**
	 * The same DAO backs both steps: fetchFileDetails writes concept lists and fetchFormulaFiles
	 * looks them up.
	 */
	@Autowired
	private ConceptDataDaoImpl conceptDataDaoImpl;
	

	/**
	 * <p>
	 * Parse the input JSON File, read the document information and store the facts as concept data,
	 * </p>
	 * 
	 * @param inputJsonFilePath --Input JSON file path
	 * @param jobProcessingId --Job processing id for logging
	 *
	 * @throws Exception
	 *             Exception
	 */
	public void fetchFileDetails(final String inputJsonFilePath, final String jobProcessingId) throws Exception {
		LOGGER.info("Fetch File Detail START with job processing id = {}", jobProcessingId);
		File jsonInputFile  = new File(inputJsonFilePath);
		// A missing input file ends the job with an exception before anything is written to Redis.
		if (jsonInputFile.exists()) {
			Reader fileReader = null;
			JsonReader jsonReader = null;
			DocumentInfo documentInfo = null;
			try {
				fileReader = Files.newBufferedReader(Paths.get(inputJsonFilePath));
				
				if (fileReader != null) {
					jsonReader = new JsonReader(fileReader);
				} else {
					LOGGER.error("File reader can't be null for job processing id = {}", jobProcessingId);
					throw new Exception("OIM JSON file not found");
				}

				jsonReader.beginObject();
				while (jsonReader.hasNext()) {
					switch (jsonReader.nextName()) {
						case "documentInfo":
							LOGGER.debug("Document info reading start with job processing id = {}", jobProcessingId);
							documentInfo = new Gson().fromJson(jsonReader, DocumentInfo.class);
							LOGGER.debug("Document info reading end with job processing id = {}", jobProcessingId);
							break;
						case "facts":
							LOGGER.debug("Facts reading start with job processing id = {}", jobProcessingId);
							// Facts form an object whose values are fact bodies; it is walked
							// entry by entry, so only one fact is parsed into a bean at a time.
							jsonReader.beginObject();
							while(jsonReader.hasNext()) {
								jsonReader.nextName();
								Elements element = new Gson().fromJson(jsonReader, Elements.class);
								// A fact whose value is JSON null parses to null and is skipped.
								if (element != null) {
									ConceptDataEntity conceptDataEntity	= new ConceptDataEntity();
									// The concept name comes from the fact's dimensions, and the
									// whole dimension map, concept entry included, is kept on the
									// entity for the later dimension checks.
									String conceptStr = element.getDimensions().get(ConstantUtils.CONCEPT_STR);
									conceptDataEntity.setConcept(conceptStr);
									Map<String, String> dimensionsMap = element.getDimensions();
									conceptDataEntity.setDimensionMap(dimensionsMap);
									
									// Read-modify-write: the concept's stored list is fetched,
									// extended by this fact and written back whole, so two facts
									// of one concept end up in one list.
									List<ConceptDataEntity> conceptDataEntitiesList	= conceptDataDaoImpl.getOneConceptData(conceptStr);
									
									// First fact for this concept: a new one-element list is
									// stored under the concept name.
									if(CollectionUtils.isEmpty(conceptDataEntitiesList)) {
										conceptDataEntitiesList	= new ArrayList<ConceptDataEntity>();
										
										conceptDataEntitiesList.add(conceptDataEntity);
										
										conceptDataDaoImpl.saveConcept(conceptDataEntitiesList, conceptStr);
									}else {
										// Later facts are appended to the fetched list, and
										// updateConceptData overwrites the field, since
										// saveConcept would keep the old list.
										conceptDataEntitiesList.add(conceptDataEntity);
										
										conceptDataDaoImpl.updateConceptData(conceptDataEntitiesList, conceptStr);
									}
								}
							}
							jsonReader.endObject();
							LOGGER.debug("Facts reading end with job processing id = {}", jobProcessingId);
							break;
						default:
							LOGGER.debug("Default reading start with job processing id = {}", jobProcessingId);
							// Any other top-level key is skipped together with its whole value, so
							// unknown sections do not break parsing.
							jsonReader.skipValue();
							LOGGER.debug("Default reading end with job processing id = {}", jobProcessingId);
							break;
					}
				}
				LOGGER.debug("All the concept data ################## "+jobProcessingId+" "+conceptDataDaoImpl.getAllConceptData());
			} catch (Exception ex) {
				LOGGER.error("Exception occured while processing job id = "+ jobProcessingId+", Exception = "+ExceptionUtils.getStackTrace(ex));
				throw ex;
			}
			finally {
				if (fileReader != null) {
					fileReader.close();
				}
				if (jsonReader != null) {
					jsonReader.close();
				}
			}
			LOGGER.info("Fetch File Detail END with job processing id = {}", jobProcessingId);
		}else {
			LOGGER.error("Input file not found for job processing id = {}, and file Path = {}", jobProcessingId, inputJsonFilePath);
			throw new Exception("Input file not found");
		}
	}
	
	/**
	 * Checks each serialized formula against the stored facts and returns the ones that fail, in
	 * the order the files are listed and the formulas appear within each file. A missing formula
	 * folder yields an empty list, which the result step reports as success. Example: a formula
	 * whose concept has no stored facts fails whatever its dimensions.
	 */
	public List<FormulaDetailBean> fetchFormulaFiles(final String jobProcessingId, final String outputFormulaFilePath) throws Exception {
		LOGGER.info("Fetch Formula Files START with job processing id = {}", jobProcessingId);
		List<FormulaDetailBean> failedFormulaList = new ArrayList<>();
		// All serialized inputs live under the given base path: formulas in a sub-folder of the
		// serialized-object folder, and the error and layout maps directly in that folder.
		String formulaDirPath = outputFormulaFilePath+File.separator+ConstantUtils.SER_OBJ_DIR+File.separator+ConstantUtils.FORMULA_DETAILS_DIR;
		File formulaReturnVerDir = new File(formulaDirPath);
		
		if(formulaReturnVerDir.exists()) {
			// File.listFiles gives no guaranteed order, so the order of the returned failures can
			// differ between systems.
			File[] listOfFormulaFiles = formulaReturnVerDir.listFiles();
			LOGGER.debug("Error Map read START with job processing id = {}", jobProcessingId);
			Map<String, String> errorMap = (Map<String, String>) DeserializeUtil.deserializeObject(outputFormulaFilePath+File.separator+ConstantUtils.SER_OBJ_DIR+File.separator+ConstantUtils.ERROR_CODE_FILE_NAME);
			LOGGER.debug("Error Map read END with job processing id = {}", jobProcessingId);
			
			LOGGER.debug("Layout Map read START with job processing id = {}", jobProcessingId);
			Map<String, LayoutBeanDetail> layoutMap = (Map<String, LayoutBeanDetail>) DeserializeUtil.deserializeObject(outputFormulaFilePath+File.separator+ConstantUtils.SER_OBJ_DIR+File.separator+ConstantUtils.LAY_OUT_DETAILS_FILE_NAME);
			LOGGER.debug("Layout Map read END with job processing id = {}", jobProcessingId);
			
			for(int i=0; i<listOfFormulaFiles.length; i++) {
				if(!listOfFormulaFiles[i].isDirectory()) {
					LOGGER.debug("All the concept data ################## "+jobProcessingId+", File "+listOfFormulaFiles[i].getName());
					List<FormulaDetailBean> formulaDetailBeanList = (List<FormulaDetailBean>) DeserializeUtil.deserializeObject(formulaDirPath+File.separator+listOfFormulaFiles[i].getName());
					
					for(FormulaDetailBean formulaDetailBean : formulaDetailBeanList) {
						// Ends true only if some stored entity passed every explicit dimension, or
						// if there were no explicit dimensions to check.
						Boolean isFormulaValid = false;
						List<ConceptDataEntity> conceptDataEntitiesList	= conceptDataDaoImpl.getOneConceptData(formulaDetailBean.getConcept());
						
						if(!CollectionUtils.isEmpty(conceptDataEntitiesList)) {
							Map<String, String> explicitDimensionMap = formulaDetailBean.getExplicitDimensionMap();
							
							// Without explicit dimensions a formula passes as soon as its concept
							// has at least one stored fact.
							if(!MapUtils.isEmpty(explicitDimensionMap)) {
								for(ConceptDataEntity conceptDataEntity : conceptDataEntitiesList) {
									// An entity passes when it has every explicit axis and, where
									// the formula names a member, that same member. Example:
									// {A=x, B=""} passes on {A=x, B=w} and fails on {A=x} or on
									// {A=y, B=w}.
									for(Map.Entry<String, String> explicitDimension : explicitDimensionMap.entrySet()) {
										String explicitAxis = explicitDimension.getKey();
										Map<String, String> dimensionsMap = conceptDataEntity.getDimensionMap();
										isFormulaValid = dimensionsMap.containsKey(explicitAxis);
										// A dimension with an empty value matches any member
										if(isFormulaValid && !StringUtils.isEmpty(explicitDimension.getValue())) {
											isFormulaValid = explicitDimension.getValue().equals(dimensionsMap.get(explicitAxis));
										}
										if(!isFormulaValid) {
											break;
										}
									}
									if(isFormulaValid) {
										break;
									}
								}
							}else {
								isFormulaValid = true;
							}
						}else {
							isFormulaValid = false;
						}
						
						if(!isFormulaValid) {
							LOGGER.debug("Failed Formula for concept - "+formulaDetailBean.getConcept()+", result - "+isFormulaValid);
							
							// The error code is resolved to its label; a code missing from the map
							// leaves the message null.
							String errorLabel = errorMap.get(formulaDetailBean.getErrorCode());
							formulaDetailBean.setErrorMessage(errorLabel);
							
							LayoutBeanDetail layoutBeanDetail = layoutMap.get(formulaDetailBean.getLayOutCode());
							// Sheet and table names are filled in only when the layout code is
							// known.
							if(layoutBeanDetail != null) {
								formulaDetailBean.setSheetName(layoutBeanDetail.getSheetName());
								formulaDetailBean.setTableName(layoutBeanDetail.getTableName());
							}
							failedFormulaList.add(formulaDetailBean);
						}else {
							LOGGER.debug("Success Formula for concept - "+formulaDetailBean.getConcept()+", result - "+isFormulaValid);
						}
					}
					
				}else {
					LOGGER.debug("All the concept data ################## "+jobProcessingId+", File "+listOfFormulaFiles[i].getName());
				}
			}
			
		}else {
			LOGGER.debug("Formula file not found for job processing id = {}, and file Path = {}", jobProcessingId, formulaDirPath);
		}
		
		LOGGER.info("Fetch Formula Files END with job processing id = {}", jobProcessingId);
        return failedFormulaList;
	}
	
}
